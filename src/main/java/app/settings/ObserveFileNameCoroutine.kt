package app.settings

import com.app.velvilix.databinding.FragmentAudioTranscribeBinding
import app.util4.showView
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the queued file name, or resets the screen when the name is empty.
 */
class ObserveFileNameCoroutine(
    private val fragment: VelvilixAiAudioTranscribeFragment
) {

    suspend fun run(){

        // collectLatest cancels handling of an older name once a newer one arrives.
        fragment.viewModel.requests.collectLatest { fileName ->

            val binding = fragment.viewDataBinding as FragmentAudioTranscribeBinding

            if (fileName.isNotEmpty()) {

                binding.tvUploadedFileName.text = fileName

                binding.tvUploadedFileName.showView()

            } else {

                VelvilixAiAudioTranscribeFragment.resetViews(fragment)

            }

        }


    }

}
