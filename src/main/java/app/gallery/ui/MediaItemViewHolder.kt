/*
 * Shows a NewItem as a row in a ContactItemBinding. The title and summary go into the text views.
 * Each of the two icons is shown with its drawable, or hidden when the resource id is 0. Tapping
 * the end icon runs a type 0 PopupClickListener that holds this view holder.
 */
package app.gallery.ui

import android.view.View
import app.createchat.listeners.NewItemMenuClickListener
import app.ui.binding.ContactItemBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.base.BindingViewHolder
import app.newitem.NewItem

class MediaItemViewHolder(itemView: View) : BindingViewHolder<NewItem>(itemView) {
    var popupMenu: NewItemMenuClickListener? = null
    /**
     * This must be assigned before bindItem runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactItemBinding

    override fun bindItem(item: NewItem) {
        val data = item
        binding.title.text = data.title
        binding.subtitle.text = data.summary

        val imageRes = data.itemIcon
        binding.imageViewCreateItem.run {
            if (imageRes != 0) {
                showView(this)
                setImageResource(imageRes)
            } else {
                hideView(this)
            }
        }

        val qrImageRes = data.itemEndIcon
        binding.imageViewQRCode.run {
            if (qrImageRes != 0) {
                showView(this)
                setImageResource(qrImageRes)
            } else {
                hideView(this)
            }

            // The listener is set again on each bind, even when the end icon is hidden.
            setOnClickListener(PopupClickListener(this@MediaItemViewHolder, 0))
        }
    }
}
