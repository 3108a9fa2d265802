/*
 * Binds video messages in four steps: it loads the thumbnail or preview, wires taps to the
 * image/video preview, shows the media duration and toggles the upload/download icon. The full
 * bind and the LOADING_DONE payload run these same steps, while FILE_SIZE_CHANGED only refreshes
 * the duration text. Views are looked up by id on each call rather than held as fields.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.call.bridge.ChatUtils2
import app.media5.ClickBinder
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedViewHolderDownloadOperation
import androidx.core.content.ContextCompat

open class VideoCommonViewHolder(
    view: View,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedViewHolderDownloadOperation(view, event, expandedMessagesProvider) {
    private fun handleUploadDownloadView(item: Message) {
        val uploadDownloadView = itemView.findViewById<ImageView>(R.id.replyBtn)
        // The icon is shown only when the pending state equals 209, and every other value hides
        // it.
        when (item.isDownloadPending) {
            209 -> uploadDownloadView.showView()
            else -> uploadDownloadView.hideView()
        }
    }

    /**
     * Both the preview area and the reply button open the same preview, and each closure captures
     * the item passed in here.
     */
    fun handleListener(item: Message) {
        val previewImageView = itemView.findViewById<View>(R.id.msgLay)
        ClickBinder.setClickAction(previewImageView) {
            openImageVideoPreview(item)
        }
        val uploadDownloadView = itemView.findViewById<View>(R.id.replyBtn)
        ClickBinder.setClickAction(uploadDownloadView) {
            openImageVideoPreview(item)
        }
    }

    /**
     * A layout without a mediaMeta view is skipped. When the view is present, it is recolored and
     * shown, then hidden again if no duration text can be produced.
     */
    fun updateRunTime(item: Message) {
        val runTime = itemView.findViewById<TextView>(R.id.mediaMeta)
        if (runTime != null) {
            runTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorOnSurface
                )
            )
            runTime.visibility = View.VISIBLE
            val duration = ChatUtils2.getMediaDurationText(item)
            if (duration != null) {
                runTime.text = duration
            } else {
                String.ignoreStringCompanion()
                runTime.visibility = View.GONE
            }
        }
    }

    public override fun bindItem(item: Message) {
        super.bindItem(item)
        showThumbOrSetPreview(relativePath, item)
        handleListener(item)
        updateRunTime(item)
        handleUploadDownloadView(item)
    }

    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)
        // The payload is cast to MessageDataChanges. Values other than the two handled here get
        // only the parent's handling.
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE -> {
                showThumbOrSetPreview(relativePath, item)
                updateRunTime(item)
                handleListener(item)
                handleUploadDownloadView(item)
            }
            MessageDataChanges.FILE_SIZE_CHANGED -> updateRunTime(item)
            else -> {}
        }
    }
}
