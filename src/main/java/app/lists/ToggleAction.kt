/*
 * Toggles the clicked item in the adapter's selection and redraws its row when selection mode
 * meets an ACTIVE item, or when deletion is enabled. onItemClick runs on every click.
 */
package app.lists

import app.account2.AccountStatus
import app.payments.dto.PayoutSourceModel

class ToggleAction(private val adapter:TransactionAdapter,private val position:Int) : (PayoutSourceModel)-> Unit {
    override fun invoke(item: PayoutSourceModel) {
        // A status outside AccountStatus, null included, makes valueOf throw.
        val statusEnum = AccountStatus.valueOf(item.status.toString())
        if ((adapter.selectionMode && statusEnum == AccountStatus.ACTIVE) || adapter.deleteEnabled) {
            if (adapter.selectedItems.contains(item)) {
                adapter.selectedItems.remove(item)
            } else {
                adapter.selectedItems.add(item)
            }
            adapter.notifyItemChanged(position)
        }
        adapter.onItemClick(item)
    }
}
