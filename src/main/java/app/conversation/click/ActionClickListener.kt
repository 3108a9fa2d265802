/*
 * Runs the callback on click only when the message's delivery option is WILL_CALL; any other
 * option ignores the click.
 */
package app.conversation.click

import adddetails.model.DeliveryOptionsModel
import android.view.View

internal class ActionClickListener(private val message: DeliveryOptionsModel, private val callback: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        if (message.mgDeliveryOption == "WILL_CALL") callback.invoke()
    }
}
