/*
 * Row tap handler with the checkbox handler's steps: isSelected flips first so that onTypeToggled
 * sees the new value, then the row is redrawn.
 */
package app.lists

import android.view.View
import transactions.FilterTransactions

class TransactionTypeRowClickListener(

    private val item: FilterTransactions,
    private val adapter: TransactionTypeAdapter,
    private val position: Int

) : (View) -> (Unit) {

    override fun invoke(it: View) {

        item.isSelected = !item.isSelected
        adapter.onTypeToggled.invoke(item)
        adapter.notifyItemChanged(position)
    }
}
