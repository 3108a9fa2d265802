/*
 * Mic button handler on the text-to-speech screen that toggles speech recognition. Each click
 * first resets the speaker icon and hides the idle icon and read-aloud button. With audio
 * permission, an idle fragment switches to listening: speech output stops, the first toolbar item
 * is locked, the recognizer starts with the fragment's lazyState value, and the listening
 * animation and status replace the stop button. A click while already listening calls resetToIdle
 * instead.
 */
package app.settings

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.app.velvilix.databinding.FragmentTextToSpeechAiBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment
import com.bumptech.glide.Glide

class StartRecordingClickListener(
    private val binding: FragmentTextToSpeechAiBinding,
    private val fragment: TextToSpeechAiFragment
) : View.OnClickListener {

    override fun onClick(v: View) {

        fragment.resetSpeakerIcon()

        binding.idleIcon.hideView()

        binding.readAloudButton.hideView()

        binding.readAloudButton.setImageResource(R.drawable.ic_tts_play)

        // The two checks cover opposite version ranges, so together they require RECORD_AUDIO on
        // every version: below R the first is true and the second checks, and from R up it is the
        // reverse.
        val permissionGranted =

            Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    ||

                    fragment.hasPermissions("android.permission.RECORD_AUDIO")

        val audioGranted =

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ||

                    fragment.hasPermissions("android.permission.RECORD_AUDIO")

        // Without the permission the click only performs the resets above and starts nothing.
        if (permissionGranted && audioGranted) {

            if (!fragment.listening) {

                fragment.listening = true

                fragment.stopSpeaking()

                // Lock the first toolbar menu item while listening

                binding.toolbar.menu.getItem(0).isEnabled = false

                fragment.speechRecognizer.startListening(

                    fragment.lazyState.value

                )

                binding.speakerIcon.setImageDrawable(

                    ContextCompat.getDrawable(

                        fragment.requireContext(),

                        R.drawable.ic_speaker_listening

                    )

                )

                Glide.with(

                    fragment.requireContext()

                )

                    .load(fragment.getString(R.string.listening_animation_url))

                    .placeholder(R.drawable.listening_placeholder)

                    .error(R.drawable.listening_placeholder)

                    .into(binding.listeningAnimation)

                binding.listeningAnimation.showView()

                binding.stopButton.hideView()

                binding.statusText.text = fragment.getString(R.string.listening)

                binding.readAloudButton.hideView()

                // Resets the speaking state and emits empty request and state values before any
                // new recognition result arrives.
                fragment.viewModel.setSpeaking(false)

                fragment.viewModel.emitRequest("")

                fragment.viewModel.emitState("")

            } else {

                fragment.resetToIdle()

            }

        }

    }

}
