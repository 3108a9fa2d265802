/*
 * Maps each NewItem's itemType to a view type. The seven action-row types get a contact-item
 * layout in a MediaItemViewHolder wired to listener, and every other type gets a text header. The
 * listener is read only when a holder is created, so it must be set before the list builds its
 * rows.
 */
package app.contactdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.newitem.NewItem
import app.newitem.ContactRowType
import app.createchat.listeners.NewItemMenuClickListener
import app.gallery.ui.MediaItemViewHolder
import app.ui.binding.ContactItemBinding
import app.ui.binding.TextViewBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.HeaderViewHolder

class ContactDetailsAdapter: BaseRecyclerAdapter<NewItem>() {
	var listener: NewItemMenuClickListener? = null

	/**
	 * An action row needs an itemType equal to one of the listed ContactRowType ordinals; any
	 * other value becomes a header.
	 */
	override fun getItemViewType(position: Int) = getItems()[position].itemType

	override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<NewItem> {
		return when (viewType) {
			ContactRowType.TYPE_NEW_CHAT.ordinal,
			ContactRowType.TYPE_NEW_GROUP.ordinal,
			ContactRowType.TYPE_NEW_CONTACT.ordinal,
			ContactRowType.TYPE_BROADCAST_MESSAGE.ordinal,
			ContactRowType.TYPE_CHANNELS.ordinal,
			ContactRowType.TYPE_NEW_CALL_LINK.ordinal,
			ContactRowType.TYPE_CONFERENCE_CALL.ordinal -> {
				// attachToParent is false so that the RecyclerView adds the row itself.
				ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
					.let {MediaItemViewHolder(it.root).run {
						binding = it
						popupMenu = listener
						// A tap on the row goes to the menu's listener (NewItemMenuClickListener.onItemClick).
						setClickListener(listener)
						// Since run is inline, this return leaves createBaseViewHolder directly
						// with the configured holder.
						return this
					}
				}
			}
			else -> {TextViewBinding.inflate(LayoutInflater.from(parent.context), parent)
				.let {HeaderViewHolder<NewItem>(it)
					.run {
					return this
				}
				}
			}
		}
	}

}
