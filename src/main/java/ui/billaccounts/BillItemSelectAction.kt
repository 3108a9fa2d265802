package ui.billaccounts

import billpayment.BillerInfo

// Notifies the listener and toggles the selection state of the biller at the given position
internal class BillItemSelectAction(
    val adapter: BillerAdapter,
    val position: Int
) : (BillerInfo) -> Unit {
    override fun invoke(it: BillerInfo) {
        val item = adapter.items[position]

        adapter.listener.invoke(item)

        // Each click flips membership. The HashSet uses BillerInfo equality, so equal billers
        // share one selection state.
        if (adapter.selectedItems.contains(item)) {
            adapter.selectedItems.remove(item)
        } else {
            adapter.selectedItems.add(item)
        }

        // Only this row is rebound, so only its view reflects the change.
        adapter.notifyItemChanged(position)
    }
}
