/*
 * Handles a row tap by recording the item as selected, notifying the selection callback, then
 * running the completion callback, in that order.
 */
package payout

import androidx.compose.runtime.MutableState
import app.payments.dto.PayoutSourceModel

class SelectItemAction(
    val item: PayoutSourceModel,
    val onSelected: (PayoutSourceModel) -> Unit,
    val onDone: () -> Unit,
    val selectedState: MutableState<PayoutSourceModel?>
) : () -> Unit
{
    override fun invoke()
    {
        selectedState.value = item
        onSelected(item)
        onDone()
    }
}
