/*
 * Shows ObraTroBrowser items in a recycler list where every row uses one layout with an icon and
 * two text views. createBaseViewHolder inflates that layout, finds its three child views by ID and
 * wraps them in an ItemInfoBinding on a MultiTypeViewHolder. diffUtilRefresh replaces the backing
 * list and then applies a DiffUtil result, so the caller must have computed that result against
 * the same newList it passes in.
 */
package app.chat.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemInfoBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.obratro.ObraTroBrowser
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.makeramen.roundedimageview.RoundedImageView
import app.conversation.viewholder.MultiTypeViewHolder

class ConversationAdapter(onItemClickListener: OnItemClickListener) :
    BaseRecyclerAdapter<ObraTroBrowser>(onItemClickListener) {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ObraTroBrowser> {
        // Inflates the item layout for parent without attaching it
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_binding, parent, false)
        // Each lookup fails at once with a NullPointerException naming the missing view's
        // resource, instead of leaving a half-built binding.
        val image = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.linked_device_icon)
            ?: throw missingView(view, R.id.linked_device_icon)
        val primaryText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.linked_device_title)
            ?: throw missingView(view, R.id.linked_device_title)
        val secondaryText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.linked_device_added_at)
            ?: throw missingView(view, R.id.linked_device_added_at)
        // The cast assumes the layout's root is a ConstraintLayout; any other root throws a
        // ClassCastException here.
        val root = view as ConstraintLayout
        val binding = ItemInfoBinding(root, image, primaryText, secondaryText)
        // The holder is always created with view type 0, whatever viewType was requested.
        return MultiTypeViewHolder<ObraTroBrowser>(0, root).also { it.binding = binding }
    }

    /** Takes [newList] as the shown rows, then applies the changes computed for it. */
    fun diffUtilRefresh(diffResult: DiffUtil.DiffResult, newList: ArrayList<ObraTroBrowser>) {
        // The list must be swapped before dispatching, because the notifications sent below can
        // trigger rebinds that read dataItems.
        dataItems = newList
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * getResourceName throws Resources.NotFoundException if the ID is unknown.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
