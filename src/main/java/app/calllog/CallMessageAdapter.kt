package app.calllog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.calllog.holders.CallLogViewHolder
import app.calllog.holders.CallLogHeaderViewHolder
import app.sections.SectionKind
import app.ui.binding.CallLogMessageItemBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.CallMessage

class CallMessageAdapter(listener: OnItemClickListener) :
    BaseRecyclerAdapter<CallMessage>(listener) {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<CallMessage> {
        return when {
            // View types are the ordinals of SectionKind, so reordering that enum changes which
            // holder each item gets.
            viewType == SectionKind.HEADER.ordinal -> {
                // The header layout is only checked for its required children
                val view = LayoutInflater.from(parent.context).inflate(2131624740, parent, false)
                var missingId = 2131430430
                // Each required child is checked in turn, and missingId always holds the id of the
                // first one not found, so the exception names it.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131430430) != null) {
                    missingId = 2131431071
                    if (ViewBindings.findChildViewById<View>(view, 2131431071) != null) {
                        return CallLogHeaderViewHolder(view as ConstraintLayout)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // A call log row needs one image and three text views, and all four are checked before
            // the binding is built.
            viewType == SectionKind.CALL_LOG_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(2131624741, parent, false)
                var missingId = 2131428838
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428838)
                if (imageView != null) {
                    missingId = 2131430347
                    val firstTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131430347)
                    if (firstTextView != null) {
                        missingId = 2131430352
                        val secondTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131430352)
                        if (secondTextView != null) {
                            missingId = 2131430385
                            val thirdTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131430385)
                            if (thirdTextView != null) {
                                val root = view as ConstraintLayout
                                val binding = CallLogMessageItemBinding(
                                    root, imageView, firstTextView, secondTextView, thirdTextView
                                )
                                // The binding is assigned right after construction, so the holder
                                // is never handed out without one.
                                return with(CallLogViewHolder(root)) {
                                    this.binding = binding
                                    this
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> error("Invalid view type")
        }
    }
    /**
     * Each item carries its own view type, which must be one of the two ordinals handled above, or
     * creation fails with "Invalid view type".
     */
    override fun getItemViewType(position: Int): Int = dataItems[position].viewType
}
