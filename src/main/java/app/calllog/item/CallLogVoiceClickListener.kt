/*
 * Forwards a voice-button click to onCallLogClicked with the fixed kind 1 and the row's root view,
 * not the clicked view.
 */
package app.calllog.item

import android.view.View
import com.app.velvilix.conversation.main.entities.CallMessage

class CallLogVoiceClickListener(
    private val holder: CallLogHolder,
    private val callMessage: CallMessage
) : View.OnClickListener{
    override fun onClick(v: View?) {
        holder.fragment.onCallLogClicked(
            callMessage,
            1,
            holder.absoluteAdapterPosition,
            holder.binding.root
        )
    }
}
