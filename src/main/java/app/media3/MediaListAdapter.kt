/*
 * Shows a list that mixes Message items with other items. Messages appear as grid thumbnails or as
 * attachment rows, chosen by the mutable viewType; every other item becomes a single-text row.
 * getItemViewType encodes the item and mode as a LinkItemType ordinal, and createBaseViewHolder
 * decodes that ordinal back into a holder. listener is handed only to the media holders.
 */
package app.media3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.attachment.ui.AttachmentViewHolder
import app.links.LinkItemType
import app.ui.binding.AttachmentItemBinding
import app.ui.binding.ImageItemBinding2
import app.ui.binding.SingleTextBinding2
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.MediaViewHolder
import ui.bind.TextViewHolder

class MediaListAdapter(
    val listener: (Any) -> Unit
) : BaseRecyclerAdapter<Any>() {

    /**
     * Any value other than MEDIA_VIEW_GRID, including this VIEW_HEADER default, shows messages as
     * list rows.
     */
    var viewType = LinkItemType.VIEW_HEADER

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> =
        when (viewType) {
            LinkItemType.MEDIA_VIEW_GRID.ordinal -> {
                MediaViewHolder(
                    ImageItemBinding2.inflate(
                        LayoutInflater.from(parent.context), parent
                    ), listener
                )
            }
            LinkItemType.MEDIA_VIEW_LIST.ordinal -> {
                AttachmentViewHolder(
                    AttachmentItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), listener
                )
            }
            else -> {
                // Reached for VIEW_HEADER and any other unmatched ordinal; the binding is attached
                // to the holder after it is built.
                val binding = SingleTextBinding2.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                TextViewHolder(binding.root).also { it.binding = binding }
            }
        }

    /**
     * Example: a Message with viewType MEDIA_VIEW_GRID gives MEDIA_VIEW_GRID.ordinal and a
     * MediaViewHolder. A non-Message item gives VIEW_HEADER.ordinal and a text row.
     */
    override fun getItemViewType(position: Int) = when (getItems()[position]) {
        is Message -> when (viewType) {
            LinkItemType.MEDIA_VIEW_GRID -> LinkItemType.MEDIA_VIEW_GRID.ordinal
            else -> LinkItemType.MEDIA_VIEW_LIST.ordinal
        }
        else -> LinkItemType.VIEW_HEADER.ordinal
    }
}
