/*
 * Binds a file message into a row showing its conversation, sender label, time, file name, size,
 * extension and an icon. Tapping the root runs the item callback through the base holder. The
 * click area gets a MessageFileClickListener of kind 0, which opens the file. That listener reads
 * binding and childFragmentManager back from this holder.
 */
package app.messagefile

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.contactlist.holders.BaseItemHolder
import app.media5.ClickBinder
import app.ui.binding.FileMessageBinding
import com.app.velvilix.R
import com.app.velvilix.base.StringResources
import com.app.velvilix.conversation.compat.EmojiWrapper
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import org.apache.commons.io.FilenameUtils

/**
 * itemClick accepts Any, so it also fits the base holder's callback on T.
 */
class FileMessageHolder<T : Any>(
    @JvmField
    val childFragmentManager: FragmentManager,
    @JvmField
    val binding: FileMessageBinding,
    itemClick: (Any) -> Unit,
) : BaseItemHolder<T>(itemClick, binding.root) {

    override fun bindItem(item: T) {
        super.bindItem(item)

        // The item must be a Message at runtime, or this cast throws.
        val item = item as Message

        val conversation = item.getConversation()
        // True only when the message has a conversation whose mode equals MODE_MULTI; a null
        // conversation takes the other branch.
        val isPrivateChat = conversation != null && conversation.getMode() == Conversation.MODE_MULTI

        val xmppService = XmppConnectionService.xmppConnectionServiceRef
        // A null service reference leaves the name null, which is shown below as an empty string.
        val conversationName = xmppService?.getConversationUuidName(item.getConversationUuid())

        val userName = UIHelper.getMessageDisplayName(item)

        ClickBinder.setClickAction(
            binding.clickArea,
            MessageFileClickListener(0, this, item)
        )

        val root = binding.root
        val conversationNameView = binding.conversationName
        val separator = binding.separator
        val senderLabel = binding.senderLabel

        // In the multi branch, the label and separator are always visible: received messages show
        // the sender name with a colon, and own messages show the you string. Otherwise the name
        // passes through EmojiWrapper, and the label appears only for own messages.
        if (isPrivateChat) {
            conversationNameView.text = conversationName ?: ""

            val nameText =
                if (isMessageConsiderAsReceivedMessage(item)) {
                    "$userName:"
                } else {
                    StringResources.getResourceString(
                        R.string.text_you
                    )
                }

            senderLabel.text = nameText
            senderLabel.visibility = View.VISIBLE
            separator.visibility = View.VISIBLE
        } else {
            val name = conversationName ?: ""
            conversationNameView.text = EmojiWrapper.transform(name)

            if (!isMessageConsiderAsReceivedMessage(item)) {
                senderLabel.text = root.context.getString(R.string.text_you)
                senderLabel.visibility = View.VISIBLE
                separator.visibility = View.VISIBLE
            } else {
                senderLabel.visibility = View.GONE
                separator.visibility = View.GONE
            }
        }

        val timeText = binding.timeText
        timeText.text =
            UIHelper.customTimeForChat(
                timeText.context,
                item.timeSent
            )

        val fileParams = item.getFileParams()
        // getName drops any directory part, so "docs/report.pdf" shows as "report.pdf", with the
        // extension "pdf" in the info line.
        val filename =
            FilenameUtils.getName(fileParams.filename)

        binding.fileNameText.text = filename

        binding.fileInfoText.text =
            String.format(
                root.context.getString(R.string.file_size_and_extension),
                UIHelper.filesizeToString(fileParams.size),
                FilenameUtils.getExtension(filename)
            )

        val fileIcon =
            FileUtils.getFileIcon(
                root.context,
                item.relativeFilePath
            )

        val iconView = binding.iconView
        val extensionText = binding.extensionText

        // Without a matching icon, the extension is shown as text over a generic file drawable.
        if (fileIcon != null) {
            extensionText.visibility = View.GONE
            iconView.setImageDrawable(fileIcon)
        } else {
            extensionText.visibility = View.VISIBLE
            extensionText.text =
                FilenameUtils.getExtension(filename)

            iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.ic_file_generic
                )
            )
        }
    }
}
