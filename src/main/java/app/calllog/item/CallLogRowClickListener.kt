/*
 * Forwards a whole-row click to the fragment's onCallLogClicked with the holder's viewType, its
 * current adapter position and the row's root view.
 */
package app.calllog.item

import android.view.View
import com.app.velvilix.conversation.main.entities.CallMessage

class CallLogRowClickListener(
    private val holder: CallLogHolder,
    private val callMessage: CallMessage
) : View.OnClickListener{
    override fun onClick(v: View?) {
        holder.fragment.onCallLogClicked(
            callMessage,
            holder.viewType,
            holder.absoluteAdapterPosition,
            holder.binding.root
        )
    }
}
