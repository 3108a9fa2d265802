/*
 * Click handler that ignores the view and passes its fixed item to the action.
 */
package app.lists

import android.view.View
import app.payments.dto.PayoutSourceModel

class DelegatingClickAction(
    private val action: (PayoutSourceModel) -> Unit,
    private val item: PayoutSourceModel
) : (View) -> Unit {
    override fun invoke(it: View) {
        action.invoke(item)
    }
}
