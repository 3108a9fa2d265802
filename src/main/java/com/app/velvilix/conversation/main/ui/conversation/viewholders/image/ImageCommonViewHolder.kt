/*
 * Shared base for image rows that are sent and received. bindItem shows a thumbnail or preview
 * from the message's file path and wires the photo tap. A sticker tap becomes an event, and any
 * other tap opens the media preview. When a LOADING_DONE payload arrives, the same steps run again
 * using relativePath from the download-aware base class. playGifOrGotoMediaPreview toggles a row
 * between playing a GIF and opening the preview.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.image

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedViewHolderDownloadOperation
import com.app.velvilix.conversation.main.ui.widget.GifDrawableImageViewTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.focus.setClickFunction

open class ImageCommonViewHolder(
        view: View,
        event: (Events) -> Unit,
        expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedViewHolderDownloadOperation
    (view, event, expandedMessagesProvider) {

    fun handleListener(item: Message) {
        val photo = itemView.findViewById<View>(R.id.photo)
        photo.setClickFunction {
            // Type 57 is a sticker message
            if (item.type == 57) {
                event(Events.OnStickerClick(item))
            } else {
                openImageVideoPreview(item)
            }
        }
    }

    fun playGifOrGotoMediaPreview(message: Message) {
        val gifFrame = itemView.findViewById<ImageView>(R.id.gif)
        val thumb = itemView.findViewById<ImageView>(R.id.thumb)
        val gifCard = itemView.findViewById<CardView>(R.id.gifCard)
        // The first call shows the GIF card in place of the thumbnail. The next call, with the
        // card visible, restores the thumbnail and opens the preview.
        if (gifCard.visibility == View.VISIBLE) {
            thumb.visibility = View.VISIBLE
            gifCard.visibility = View.GONE
            openImageVideoPreview(message)
        } else {
            gifCard.visibility = View.VISIBLE
            thumb.visibility = View.GONE
            // With an empty relativePath the GIF card is still shown, but nothing is loaded into
            // it.
            if (!TextUtils.isEmpty(relativePath)) {
                Glide.with(thumb.context).load(relativePath)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(
                                GifDrawableImageViewTarget(
                                        gifFrame, thumb, gifCard, 3
                                )
                        )
            }
        }
    }

    override
    fun bindItem(item: Message) {
        super.bindItem(item)
        showThumbOrSetPreview(item.relativeFilePath, item)
        handleListener(item)
    }

    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)
        // Every payload must be a MessageDataChanges value, since the cast fails otherwise.
        if (change as MessageDataChanges == MessageDataChanges.LOADING_DONE) {
            // relativePath is used instead of item.relativeFilePath because the path is only known
            // once loading has finished.
            showThumbOrSetPreview(relativePath, item)
            handleListener(item)
        }
    }
}
