/*
 * Handles the send button in three branches. Without feature availability it shows an upgrade
 * toast. In edit mode it sends the current attachment through handleSelectedFiles as a new
 * outgoing AI message. Otherwise it sends the trimmed prompt as a create-image chat action. Inputs
 * are disabled before either request is made, and the prompt path also shows the loader and marks
 * a request as active.
 */
package app.imagecreator

import android.view.View
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotImageOperationRequest
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment
import app.call.bridge.FeatureFlags
import app.call.bridge.ChatUtils2.sendAiChatAction
import app.ui.binding.ImageCreatorBinding
import app.util4.ignoreStringCompanion
import app.util4.showStringResToast
import app.util4.showToast
import app.util4.showView

class SendPromptClickListener(
    private val fragment: ImageCreatorAiFragment,
    private val binding: ImageCreatorBinding
) : View.OnClickListener {

    override fun onClick(view: View) {

        val available = FeatureFlags.isAvailable()

        if (!available) {
            fragment.activity?.showToast(fragment.getString(R.string.upgrade_poko_to_use))
        } else if (fragment.editMode) {
            fragment.setInputsEnabled(false)
            // The outgoing message is marked with setVelvilixAi(true) before the attachment is
            // sent with it.
            val message = Message.getNewInstanceForOutgoingMessage(
                fragment.getImageCreatorViewModel().conversation,
                String.ignoreStringCompanion(),
                0
            ).apply {
                setVelvilixAi(true)
            }
            with(fragment) {
                // The two calls differ only in url: it is an empty string when the attachment has
                // no path, and the path itself otherwise.
                if (attachment.path == null) {
                    handleSelectedFiles(
                        conversation = getImageCreatorViewModel().conversation,
                        message = message,
                        uri = attachment.uri,
                        url = "",
                        mimeType = attachment.mime,
                        name = attachment.uuid.toString(),
                        query = attachment.caption
                    )
                } else {
                    handleSelectedFiles(
                        conversation = getImageCreatorViewModel().conversation,
                        message = message,
                        uri = attachment.uri,
                        url = attachment.path,
                        mimeType = attachment.mime,
                        name = attachment.uuid.toString(),
                        query = attachment.caption
                    )
                }
            }
        } else {
            // Because of trimming, a prompt of only spaces counts as empty and is rejected with a
            // toast.
            val prompt = (binding.etPromt.text.toString()).trim().toString()
            if (prompt.isNotEmpty()) {
                fragment.setInputsEnabled(false)
                (fragment.viewDataBinding as ImageCreatorBinding).loader.showView()

                fragment.requestActive = true
                // For example, "  a cat " is sent as "a cat" inside a BotImageOperationRequest,
                // under action_create_image and key extra_bot_image, with shouldAddInDb set to
                // true.
                sendAiChatAction(
                    fragment.requireContext(),
                    action = "action_create_image",
                    key = "extra_bot_image",
                    shouldAddInDb = true,
                    attachment = BotImageOperationRequest(prompt)
                )
            } else {
                fragment.context?.showStringResToast(R.string.other_should_be_specified)
            }
        }
    }
}
