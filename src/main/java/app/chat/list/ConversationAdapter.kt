package app.chat.list

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.k_2
import app.ui.binding.ItemInfoBinding
import bookmarks.BrowserBookmark
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.makeramen.roundedimageview.RoundedImageView
import app.conversation.viewholder.MultiTypeViewHolder
import views.ViewLookup

/**
 * Binds each bookmark row to the item_info_binding layout; clicks go to the listener passed to the
 * base adapter.
 */
class ConversationAdapter(onItemClickListener: OnItemClickListener) :
    BaseRecyclerAdapter<BrowserBookmark>(onItemClickListener) {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BrowserBookmark> {
        // Inflates the item layout for parent without attaching it
        val view = k_2.a(parent, R.layout.item_info_binding, parent, false)
        // Every child view is required: a missing ID fails at creation with its resource name
        // rather than later at bind time.
        val image = ViewLookup.find(2131429086, view) as RoundedImageView?
            ?: throw missingView(view, 2131429086)
        val primaryText = ViewLookup.find(2131430681, view) as AppCompatTextView?
            ?: throw missingView(view, 2131430681)
        val secondaryText = ViewLookup.find(2131430819, view) as AppCompatTextView?
            ?: throw missingView(view, 2131430819)
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // here.
        val root = view as ConstraintLayout
        val binding = ItemInfoBinding(root, image, primaryText, secondaryText)
        // The view type passed is always 0, because this adapter has a single row layout.
        return MultiTypeViewHolder(0, root).also { it.binding = binding }
    }

    /**
     * Builds the exception only; callers throw it so the failing lookup is clear at each call
     * site.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
