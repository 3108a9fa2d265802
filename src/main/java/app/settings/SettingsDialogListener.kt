/*
 * Dialog button handler for the transcription screen: the positive button opens
 * BaseSettingsActivity with the chat settings section, and the other buttons and dismissal do
 * nothing.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import app.call.bridge.DialogManager
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment

class SettingsDialogListener(
    private val fragment: VelvilixAiAudioTranscribeFragment
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {

        val bundle = Bundle()

        // The bundle carries the section name under key and is copied onto the intent as extras
        // before launch.
        bundle.putString("key", "CHAT_SETTINGS")

        val intent = Intent(

            fragment.requireContext(),

            BaseSettingsActivity::class.java

        )

        intent.putExtras(bundle)

        fragment.startActivity(intent)

    }

    override fun onNegativeButtonClicked() {}
    override fun onNeutralButtonClicked() {}
    override fun onDialogDismissed() {}

}
