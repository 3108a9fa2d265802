/*
 * Takes the first picked attachment as the fragment's current one. It then shows the prompt label
 * with the neural message text and the prompt field, and loads the attachment's uri into the image
 * view with Glide.
 */
package app.imagecreator

import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment
import com.bumptech.glide.Glide
import app.ui.binding.ImageCreatorBinding
import app.util4.showView

suspend fun ImageCreatorAiFragment.loadAttachmentCoroutine(attachments: List<Attachment>) {

    // first() throws NoSuchElementException on an empty list.
    attachment = attachments.first()

    (viewDataBinding as ImageCreatorBinding).promptLabel.text =
        getString(R.string.send_neural_message_prompt)

    (viewDataBinding as ImageCreatorBinding).promptLabel.showView()
    (viewDataBinding as ImageCreatorBinding).etPromt.showView()
    Glide.with((viewDataBinding as ImageCreatorBinding).root)
        .load(attachment.uri)
        .into((viewDataBinding as ImageCreatorBinding).ivImage)
}
