/*
 * Toolbar menu handler on the text-to-speech screen. For the choose-speaker item it resets the
 * speaker icon if speech is playing, then navigates to the voices screen with the available
 * voices.
 */
package app.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment

class ToolbarMenuClickListener(
    private val fragment: TextToSpeechAiFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        if (item.itemId == R.id.choose_speaker) {

            if (fragment.textToSpeech.isSpeaking) {

                fragment.resetSpeakerIcon()

            }

            val bundle: Bundle = bundleOf()

            // An empty voices list sends an empty bundle, so the voices screen gets no
            // speakers_key entry.
            if (fragment.voices.isNotEmpty()) {

                bundle.putParcelableArrayList(

                    "speakers_key",

                    fragment.voices

                )

            }

            fragment.findNavController().navigate(

                R.id.voicesFragment,

                bundle,

                null,

                null

            )

        }

        // Returns true for every item, so clicks on other menu items are consumed too.
        return true

    }

}
