package app.calllog.holders

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.utils.UIHelper

/**
 * The date header of the call log details list: the day of the call that follows it.
 */
class CallLogHeaderViewHolder(view: ConstraintLayout) : BindingViewHolder<CallMessage>(view) {
    override fun bindItem(item: CallMessage) {
        itemView.findViewById<TextView>(R.id.call_log_header_title).text = UIHelper.timestampToDate(item.timeSent)
    }
}
