package app.conversation.click

import adddetails.model.DeliveryOptionsModel
import android.view.View
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedCommonViewHolder

/**
 * One class serves two listener shapes; kind selects how target and payload are cast.
 */
internal class ViewHolderCallback private constructor(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : (Any?) -> Any {
    /**
     * Kind 0 expects a View argument and forwards the delivery option to the callback.
     */
    constructor(callback: (DeliveryOptionsModel) -> Unit, itemMessage: DeliveryOptionsModel) :
        this(0, callback, itemMessage)

    /**
     * Kind 1 expects an Int argument and passes it with the message to the holder.
     */
    constructor(message: Message, holder: ExtendedCommonViewHolder) :
        this(1, holder, message)

    // kind 0 passes the delivery option to the callback on a view click,
    // otherwise the holder handles the message with the given position value
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if invoked with anything other than a View.
                value as View
                (target as (DeliveryOptionsModel) -> Unit).invoke(payload as DeliveryOptionsModel)
            }
            else -> {
                // A null or non-Int argument fails this cast before the holder is called.
                value as Int
                // The holder reports the value as the clicked child position of the message.
                (target as ExtendedCommonViewHolder).event(Events.OnCollageMessageClick(payload as Message, value))
            }
        }
    }
}
