package app.calllog.holders

import android.view.View
import app.call.bridge.CallUtils
import app.ui.binding.CallLogMessageItemBinding
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.utils.UIHelper

/**
 * One call of the call log details list: its icon, whether it came in or went out, when, and its
 * outcome.
 */
class CallLogViewHolder(view: View) : BindingViewHolder<CallMessage>(view) {
    lateinit var binding: CallLogMessageItemBinding

    override fun bindItem(item: CallMessage) {
        val context = binding.root.context
        binding.callLogItemIcon.setImageResource(
            CallUtils.getCallIconRes(item.callType, item.callDirection, item.callStatus)
        )
        // Direction 1 is an incoming call, as in the call log list.
        binding.callLogItemName.text =
            VelvilixApp.instance.getString(if (item.callDirection == CallMessage.TYPE_INCOMING) R.string.call_incoming else R.string.call_outgoing)
        binding.callLogItemTime.text = UIHelper.getReadableTimeDifference(context, item.timeSent)
        binding.callLogItemStatus.text = CallUtils.getCallHistoryText(
            item.callType,
            item.callStatus,
            context,
            UIHelper.getTimeDifference(item.callStartTime, item.callEndTime)
        )
    }
}
