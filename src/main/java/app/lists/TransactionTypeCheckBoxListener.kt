/*
 * Checkbox tap handler: flips isSelected, reports the item to the adapter's onTypeToggled, then
 * redraws that row so the icon matches.
 */
package app.lists

import android.view.View
import transactions.FilterTransactions

class TransactionTypeCheckBoxListener(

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
