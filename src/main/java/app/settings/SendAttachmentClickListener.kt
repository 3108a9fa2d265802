/*
 * Send button handler on the transcription screen that turns the selected audio attachment into a
 * new outgoing message on the view model's conversation. It stops with a toast when the user is
 * not logged in or no file has been picked. Otherwise it disables the send button, creates a
 * message flagged for the Velvilix AI, and passes the attachment's details to the fragment for
 * attaching.
 */
package app.settings

import android.view.View
import app.call.bridge.FeatureFlags
import com.app.velvilix.databinding.FragmentAudioTranscribeBinding
import app.util4.disableView
import app.util4.ignoreStringCompanion
import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment

class SendAttachmentClickListener(
    private val binding: FragmentAudioTranscribeBinding,
    private val fragment: VelvilixAiAudioTranscribeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {

        if (!FeatureFlags.isLoggedIn()) {

            fragment.activity?.let {
                it.showToast(fragment.activity?.getString(2132084978))
            }

            return

        }

        // transcript holds the file name recorded when a file was picked, so an empty value means
        // nothing is selected yet.
        if (fragment.transcript.isEmpty()) {
            fragment.activity?.let {
                it.showToast(fragment.getString(R.string.no_file_selected))
            }
            return
        }else{
            disableView(binding.button)

            String.ignoreStringCompanion()

            val message = Message.getNewInstanceForOutgoingMessage(
                fragment.viewModel.conversation,
                "",
                0)

            message.setVelvilixAi(true)

            // A null path is replaced by an empty string, so attachFileToConversation receives a
            // non-null path in both branches.
            if (fragment.attachment.path==null) {

                fragment.attachFileToConversation(
                    fragment.viewModel.conversation,
                    message,
                    fragment.attachment.uri,
                    "",
                    fragment.attachment.mime,
                    (fragment.attachment.uuid).toString(),
                    fragment.attachment.caption)

            }else{

                fragment.attachFileToConversation(
                    fragment.viewModel.conversation,
                    message,
                    fragment.attachment.uri,
                    fragment.attachment.path,
                    fragment.attachment.mime,
                    (fragment.attachment.uuid).toString(),
                    fragment.attachment.caption)

            }


        }


    }
}
