/*
 * Runs as a coroutine body that keeps the audio-file label in step with the view model's requests
 * flow, and clears the fragment's views when an empty name arrives.
 */
package app.settings

import com.app.velvilix.databinding.FragmentAudioTranscribeBinding
import app.util4.showView
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveFileNameCoroutine(
    private val fragment: VelvilixAiAudioTranscribeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // collectLatest cancels an unfinished block when a newer name arrives, so only the latest
        // value updates the screen.
        fragment.viewModel.requests.collectLatest { fileName ->

            val binding = fragment.viewDataBinding as FragmentAudioTranscribeBinding

            if (fileName.isNotEmpty()) {

                binding.audioFile.text = fileName

                binding.audioFile.showView()

            } else {

                fragment.clearViews()

            }

        }


    }

}
