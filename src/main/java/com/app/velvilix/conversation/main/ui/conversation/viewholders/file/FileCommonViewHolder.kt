/*
 * Renders a file attachment inside a conversation row and makes it tappable. A full bind runs
 * doFileWrap to choose the icon or extension label, the size and the name, then handleListener to
 * wire the tap, then the sent or received text colours. Partial updates come through
 * payloadChanged: a finished download repeats the icon and listener steps, and a size change
 * refreshes only the size. What is drawn depends on the inherited relativePath. The tap checks the
 * file on disk at click time and then requests a download, shows a not-found toast or asks for the
 * file to be opened.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.file

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedViewHolderDownloadOperation
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import java.io.File
import org.apache.commons.io.FilenameUtils
import app.media5.ClickBinder

open class FileCommonViewHolder constructor(
    view: View,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedViewHolderDownloadOperation(view, event, expandedMessagesProvider) {

    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)

        // download success changes
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE -> {
                doFileWrap(item) // set file icon
                handleListener(item) // set lister for file open
            }
            MessageDataChanges.FILE_SIZE_CHANGED -> setFileSize(item)
            else -> {}
        }
    }

    private fun modifyFileMessageColors(item: Message) {
        // items text colors
        val isReceived = item.isMessageConsiderAsReceivedMessage()
        // The name colour is set inside the size view's block, so both colours change only when
        // the layout has a file_size view.
        itemView.findViewById<TextView>(R.id.file_size)?.apply {
            setTextColor(ContextCompat.getColor(itemView.context, if (isReceived) R.color.white else R.color.color_text_primary_sent))
            itemView.findViewById<TextView>(R.id.file_name)?.setTextColor(
                ContextCompat.getColor(itemView.context, if (isReceived) R.color.white60 else R.color.color_text_opacity_sent)
            )
        }
    }

    private fun setFileSize(item: Message) {
        val fileSize = FileUtils.getFileSizeByBytes(item.fileParams.size)
        itemView.findViewById<TextView>(R.id.file_size)?.apply {
            // The size is shown only if the formatted text has a space and its first token parses
            // above zero: "1.5 MB" is shown, while "0 B" hides the view.
            if (!fileSize.isNullOrEmpty() && fileSize.contains(" ") && fileSize.split(" ")[0].toFloat() > 0) {
                this.text = fileSize
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    fun doFileWrap(item: Message) {
        val context = itemView.context
        // Without a relative path this block is skipped and icon, size and name are reset to
        // generic values below.
        relativePath?.let {
            val fileIcon = FileUtils.getFileIcon(context, it)

            fileIcon?.let { icon ->
                itemView.findViewById<TextView>(R.id.file_extension)?.visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.file_icon)?.apply {
                    setImageDrawable(icon)
                }
            } ?: run {
                // no icon shown: fall back to the extension label and a generic icon
                itemView.findViewById<TextView>(R.id.file_extension)?.apply {
                    FilenameUtils.getExtension(relativePath)?.let { ext ->
                        text = ext
                        visibility = View.VISIBLE
                    }
                }
                itemView.findViewById<ImageView>(R.id.file_icon)?.apply {
                    setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_file_office))
                }
            }

            setFileSize(item)

            // set file name
            itemView.findViewById<TextView>(R.id.file_name)?.apply {
                // Uses the stored filename unless it is null or empty, otherwise the last segment
                // of relativeFilePath, so "docs/report.pdf" gives "report.pdf".
                text = (item.fileParams?.filename.takeIf { !it.isNullOrEmpty() } ?: File(item.relativeFilePath).name)
            }
        }
        // With a null path the row gets the generic icon and no extension label, and the name
        // falls back to an empty string instead of a path segment.
        if (relativePath == null) {
            itemView.findViewById<TextView>(R.id.file_extension)?.visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.file_icon)?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_file_office))
            setFileSize(item)
            itemView.findViewById<TextView>(R.id.file_name)?.text = item.fileParams?.filename.orEmpty()
        }
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)

        doFileWrap(item)
        handleListener(item)

        modifyFileMessageColors(item)
    }

    fun handleListener(item: Message) {
        ClickBinder.setClickAction(itemView.findViewById<View>(R.id.file_common_root_layout)) {
            // The path is judged when the row is clicked: a null path, an empty path or a path
            // with no file on disk all count as invalid.
            val invalidFile = relativePath?.takeIf { path -> path.isNotEmpty() }?.let { path -> !File(path).exists() } ?: true
            when {
                // An invalid file whose isDownloadPending equals 203 requests a download for this
                // position and uuid instead of showing a warning.
                invalidFile && item.isDownloadPending == 203 -> {
                    // download media first
                    event.invoke(Events.DownloadMedia(bindPosition, item.uuid))
                }
                // Any other invalid file only shows a toast, and a valid file is passed on as an
                // OpenFile event.
                invalidFile -> Toast.makeText(itemView.context, R.string.file_not_exists, Toast.LENGTH_SHORT).show()
                else -> event.invoke(Events.OpenFile(item))
            }
        }
    }

}
