/*
 * Binds one media cell on a contact-details screen from either an Attachment or a Message item.
 * bindItem first copies the item's MIME type, URI and thumbnail into the lateinit fields; for a
 * Message it also wires the click and fills in the duration text. It then picks a type and a label
 * icon by MIME type, and setPreview loads the picture into imageTwo. All these steps share the
 * fields, so the values from the current bind drive both the click callback and the preview.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import android.graphics.PorterDuff
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.media5.ClickBinder
import androidx.core.content.ContextCompat
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.bumptech.glide.Glide
import app.ui.binding.ImageItemBinding2
import app.call.bridge.ChatUtils2.getMediaDurationText
import app.contactlist.holders.BaseItemHolder
import java.io.File
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util4.hideView
import app.util4.showView

class MediaViewHolder<ITEM>(private var contactDetailsMediaViewHolderBinding: ImageItemBinding2,
    var onItemClick: ((ITEM) -> Unit)? = null):
    BaseItemHolder<ITEM>(onItemClick, contactDetailsMediaViewHolderBinding.root) {
    /**
     * These are filled on each bind from the item. If the first bind is neither an Attachment nor
     * a Message, they stay unset, and reading an unset lateinit field throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mimeType: String
    lateinit var thumb: String
    lateinit var type: Attachment.Type
    lateinit var uri: Uri

    override fun bindItem(item: ITEM) {
        super.bindItem(item)
        if (item is Attachment) {
            // A null MIME type becomes "", which matches no branch below except else, so the item
            // is treated as IMAGE.
            mimeType = item.mime ?: ""
            uri = item.uri
            thumb = item.thumbnail ?: ""
        } else if (item is Message) {
            // A null relative path becomes File(""), which gives a file URI with an empty path. A
            // null guessed type likewise becomes "".
            val file = File(item.relativeFilePath ?: "")
            uri = Uri.fromFile(file)
            mimeType = MimeUtils.guessMimeTypeFromUri(
                bindingView.context, uri) ?: ""
            thumb = item.mediaThumbnail ?: ""
            // The click lambda reads uri, type and mimeType when tapped, not now, so the when
            // below has assigned type by then.
            initItemClick(item)
            // This runs before the when so that the video branch can check the duration text it
            // puts into titleText to decide whether to show that text.
            setMediaDuration(item)
        }

        when {
            // The exact "image/gif" match is checked before the prefix branches; every branch
            // assigns type before setPreview and the click read it.
            mimeType == "image/gif" -> {
                type = Attachment.Type.IMAGE_GIF
                // setPreview later loads into the same imageTwo with Glide, which replaces this
                // image with its placeholder and then the loaded bitmap.
                contactDetailsMediaViewHolderBinding.imageTwo.setImageURI(uri)
                contactDetailsMediaViewHolderBinding.imageOne.showView()
                contactDetailsMediaViewHolderBinding.titleText.hideView()
                contactDetailsMediaViewHolderBinding.imageOne.setImageResource(R.drawable.ic_gif_label)
                contactDetailsMediaViewHolderBinding.contentLayout.background = null

                // SRC_IN keeps the label's shape and paints it entirely in the given color.
                contactDetailsMediaViewHolderBinding.imageOne.setColorFilter(ContextCompat.getColor(
                    bindingView.context, R.color.rgOview), PorterDuff.Mode.SRC_IN)

            }
            mimeType.startsWith("video/") -> {
                type = Attachment.Type.VIDEO
                contactDetailsMediaViewHolderBinding.imageOne.showView()

                if (contactDetailsMediaViewHolderBinding.titleText.text.isEmpty()) {
                    contactDetailsMediaViewHolderBinding.titleText.hideView()
                } else {
                    contactDetailsMediaViewHolderBinding.titleText.showView()
                }
                contactDetailsMediaViewHolderBinding.imageOne.setImageResource(R.drawable.ic_video_label)
            }
            mimeType.startsWith("audio/") -> {
                type = Attachment.Type.AUDIO
                contactDetailsMediaViewHolderBinding.imageOne.showView()
                contactDetailsMediaViewHolderBinding.titleText.hideView()
                contactDetailsMediaViewHolderBinding.imageOne.setImageResource(R.drawable.press_talk_icon)
                contactDetailsMediaViewHolderBinding.contentLayout.hideView()
            }
            else -> {
                type = Attachment.Type.IMAGE
                contactDetailsMediaViewHolderBinding.imageOne.hideView()
                contactDetailsMediaViewHolderBinding.titleText.hideView()
                contactDetailsMediaViewHolderBinding.imageOne.setImageResource(R.drawable.image_placeholder)
                contactDetailsMediaViewHolderBinding.contentLayout.hideView()
            }
        }

        setPreview()
    }

    private fun initItemClick(message: Message) {
       var name = if (message.isMessageConsiderAsReceivedMessage()) {
           UIHelper.getMessageDisplayName(message)
       }  else {
           VelvilixApp.getInstance().getString(R.string.there)
       }

        // The callback receives a new Attachment built from the message and from this bind's uri,
        // type and mimeType, cast to ITEM to fit the callback's type.
        ClickBinder.setClickAction(contactDetailsMediaViewHolderBinding.frameRoot) {
            onItemClick?.invoke(Attachment(message.uuid, uri,
                type, mimeType, message.timeSent, name,
                message.mediaThumbnail, message.body) as ITEM)
        }
    }

    private fun setMediaDuration(message: Message) {
        if (mimeType.startsWith("video/") ||
                mimeType.startsWith("audio/")) {
            // A missing duration is computed once and cached on the message's file params
            contactDetailsMediaViewHolderBinding.titleText.text = message.fileParams.videoDuration?.takeIf {
                it.isNotEmpty()
            } ?: getMediaDurationText(message).also {
                message.fileParams.videoDuration = it
            } ?: ""
        }
    }

    private fun setPreview() {
        // Reset first because recycled holders may have imageOne hidden by an earlier audio bind;
        // plain images keep the label hidden.
        if (mimeType == "image/gif" || mimeType.startsWith("video/") || mimeType.startsWith("audio/")) {
            contactDetailsMediaViewHolderBinding.imageOne.visibility = View.VISIBLE
        }

        // Audio never loads an image. imageOne becomes INVISIBLE, so it keeps its space in the
        // layout, and imageTwo shows the talk icon.
        if (mimeType.startsWith("audio/")) {
            contactDetailsMediaViewHolderBinding.imageOne.visibility = View.INVISIBLE
            contactDetailsMediaViewHolderBinding.imageTwo.setImageResource(R.drawable.press_talk_icon)
        } else if (!TextUtils.isEmpty(uri.toString())
                && FileUtils.fileExist(contactDetailsMediaViewHolderBinding.imageTwo.context, uri)) {

            // asBitmap decodes a single still bitmap, so a GIF shows a static frame here. The
            // placeholder appears while loading, and the same drawable appears on failure.
            Glide.with(
                contactDetailsMediaViewHolderBinding.imageTwo.context)
                .asBitmap()
                .load(uri)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(contactDetailsMediaViewHolderBinding.imageTwo)
        } else {

            // This branch runs when the URI string is empty or the file does not exist, and loads
            // the stored thumbnail string instead.
            Glide.with(
                contactDetailsMediaViewHolderBinding.imageTwo.context).asBitmap()
                .load(thumb)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(contactDetailsMediaViewHolderBinding.imageTwo)
        }
    }

}
