/*
 * Coroutine body run after files are picked on the transcription screen. It stores the first
 * attachment on the fragment, records its file name as the transcript, and queues that name in the
 * view model, while showing reset and disabling the send button.
 */
package app.settings

import com.app.velvilix.databinding.FragmentAudioTranscribeBinding
import app.util4.disableView
import app.util4.showView
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment
import kotlinx.coroutines.CoroutineScope

class UploadFileCoroutine(
    private val fragment: VelvilixAiAudioTranscribeFragment,
    private val attachments:MutableList<Attachment>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // first() throws on an empty list, so at least one attachment must be passed; any extra
        // attachments are ignored.
        fragment.attachment = attachments.first()

        XmppConnectionService.xmppConnectionServiceRef?.let {

            // When the connection service reference is null, transcript keeps its previous value.
            fragment.transcript = it.getNameFromURI(fragment.attachment.uri).orEmpty()
        }

        val binding = fragment.viewDataBinding as FragmentAudioTranscribeBinding

        disableView(binding.button)

        binding.resetButton.showView()

        fragment.viewModel.emitQueue(fragment.transcript)

    }
}
