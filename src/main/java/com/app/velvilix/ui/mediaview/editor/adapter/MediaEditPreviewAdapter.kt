package com.app.velvilix.ui.mediaview.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel
import com.bumptech.glide.Glide

/**
 * The strip of thumbnails under the editor's pages; the selected attachment is shown opaque, the
 * others faded. A tap sends [MediaEditorViewModel.Event.MediaPreviewClick].
 */
class MediaEditPreviewAdapter(
    private val context: Context,
    private val attachments: List<Attachment>,
    private val eventHandler: (MediaEditorViewModel.Event) -> Unit
) : RecyclerView.Adapter<MediaEditPreviewAdapter.PreviewHolder>() {

    class PreviewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /** Marks the attachment at [position] as the only selected one. */
    fun notifyPosition(position: Int) {
        attachments.forEachIndexed { index, attachment -> attachment.isSelected = index == position }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder =
        PreviewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_media_edit_preview, parent, false) as ImageView
        )

    override fun getItemCount(): Int = attachments.size

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        val attachment = attachments[position]
        Glide.with(context).load(attachment.uri).into(holder.image)
        holder.image.alpha = if (attachment.isSelected) 1f else 0.5f
        holder.image.setOnClickListener { view: View ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                eventHandler(MediaEditorViewModel.Event.MediaPreviewClick(index, attachments[index]))
            }
        }
    }
}
