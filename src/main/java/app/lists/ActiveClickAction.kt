/*
 * Click handler that passes its item to the action only if activeOnly is true and the status
 * equals "ACTIVE".
 */
package app.lists

import android.view.View
import app.payments.dto.PayoutSourceModel

class ActiveClickAction(
    private val item: PayoutSourceModel,
    private val activeOnly: Boolean,
    private val action: (PayoutSourceModel) -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (item.status == "ACTIVE" && activeOnly) {
            action.invoke(item)
        }
    }
}
