/*
 * Runs as a coroutine body that follows the view model's commands flow of transcription output. It
 * shows the reset button, scroll area and text when output arrives, and clears the fragment's
 * views on an empty value.
 */
package app.settings

import com.app.velvilix.databinding.FragmentAudioTranscribeBinding
import app.util4.showView
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveOutputCoroutine(private val fragment: VelvilixAiAudioTranscribeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        fragment.viewModel.commands.collectLatest { output ->

            val binding = fragment.viewDataBinding as FragmentAudioTranscribeBinding

            // Only non-empty output shows the result area; this block never hides these views
            // itself and leaves that to clearViews.
            if (output.isNotEmpty()) {

                binding.resetButton.showView()

                binding.scrollView.showView()

                binding.transcribedText.showView()

                binding.transcribedText.text = output

            } else {

                fragment.clearViews()

            }

        }

    }

}
