/*
 * Builds the view holders for a call log list that mixes section headers and call entries.
 * createBaseViewHolder inflates the layout picked by the view type, checks that each required
 * child view exists, and wraps the root in the matching holder. getItemViewType takes that view
 * type from each item's own viewType field, so items and this method must agree on the SectionKind
 * ordinals. The click listener is handed to BaseRecyclerAdapter unchanged.
 */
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
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.CallMessage

class CallMessageAdapter(listener: OnItemClickListener) :
    BaseRecyclerAdapter<CallMessage>(listener) {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<CallMessage> {
        return when {
            // View types are matched against SectionKind ordinals, so reordering that enum changes
            // which layout an existing viewType value selects.
            viewType == SectionKind.HEADER.ordinal -> {
                // The header layout is only checked for its required children
                val view = LayoutInflater.from(parent.context).inflate(R.layout.call_log_header_item, parent, false)
                // missingId always holds the ID about to be checked, so a failed lookup names the
                // first absent child; for example, a found title with no divider reports
                // call_log_header_divider.
                var missingId = R.id.call_log_header_title
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.call_log_header_title) != null) {
                    missingId = R.id.call_log_header_divider
                    if (ViewBindings.findChildViewById<View>(view, R.id.call_log_header_divider) != null) {
                        // The header holder gets only the root; the title and divider are checked
                        // here but not passed on.
                        return CallLogHeaderViewHolder(view as ConstraintLayout)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            viewType == SectionKind.CALL_LOG_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.call_log_message_item, parent, false)
                // This is the same chain as the header branch over four children (icon, name,
                // time, status), and each lookup runs only if the previous one succeeded.
                var missingId = R.id.call_log_item_icon
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.call_log_item_icon)
                if (imageView != null) {
                    missingId = R.id.call_log_item_name
                    val firstTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.call_log_item_name)
                    if (firstTextView != null) {
                        missingId = R.id.call_log_item_time
                        val secondTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.call_log_item_time)
                        if (secondTextView != null) {
                            missingId = R.id.call_log_item_status
                            val thirdTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.call_log_item_status)
                            if (thirdTextView != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root throws ClassCastException here.
                                val root = view as ConstraintLayout
                                val binding = CallLogMessageItemBinding(
                                    root, imageView, firstTextView, secondTextView, thirdTextView
                                )
                                // The binding is attached before the holder is returned, so
                                // callers never see a holder without it.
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
     * Each item picks its own view type, which must be one of the two ordinals handled above or
     * createBaseViewHolder fails with "Invalid view type".
     */
    override fun getItemViewType(position: Int): Int = dataItems[position].viewType
}
