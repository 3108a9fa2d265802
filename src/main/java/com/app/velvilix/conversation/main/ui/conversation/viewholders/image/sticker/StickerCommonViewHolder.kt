/*
 * Shared base for sticker holders that loads the sticker from the inherited relativePath. Glide is
 * asked to load that path into the given view on every call. When no file exists at the path, the
 * holder shows its progress views and calls prepareForDownload. Subclasses call this again on
 * LOADING_DONE, and at that point the download branch runs only if the file is still absent.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.image.sticker

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageCommonViewHolder
import com.bumptech.glide.Glide
import app.util4.hideView
import app.util4.showView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

abstract class StickerCommonViewHolder(
    view: View,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ImageCommonViewHolder(view, event, expandedMessagesProvider) {

    fun runSticker(imageViewImage: ImageView, message: Message) {
        // A null or empty relativePath skips everything, including the progress and download step.
        relativePath?.takeUnless { TextUtils.isEmpty(it) }?.run {
            Glide.with(imageViewImage.context)
                .load(this)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageViewImage)
            val file = File(this)
            if (!file.exists()) {
                // These views are looked up by id on itemView, so a layout without one of them
                // gets null; the ?. calls then skip that view, and the null is still passed on to
                // prepareForDownload.
                val imageViewProgress = itemView.findViewById<ImageView>(R.id.imageViewProgress)
                val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
                val imageButton = itemView.findViewById<ImageButton>(R.id.buttonPlayVideo)
                imageViewProgress?.showView()
                progressBar?.showView()
                imageButton?.hideView()
                prepareForDownload(message, progressBar, imageViewProgress)
            }
        }
    }
}
