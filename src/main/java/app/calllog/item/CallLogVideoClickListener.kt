/*
 * Forwards a video-button click to onCallLogClicked with the fixed kind 2 and the clicked view,
 * which must be non-null.
 */
package app.calllog.item

import android.view.View
import com.app.velvilix.conversation.main.entities.CallMessage

class CallLogVideoClickListener(
    private val holder: CallLogHolder,
    private val callMessage: CallMessage
) : View.OnClickListener{
    override fun onClick(v: View?) {
        holder.fragment.onCallLogClicked(
            callMessage,
            2,
            holder.absoluteAdapterPosition,
            v!!
        )
    }
}
