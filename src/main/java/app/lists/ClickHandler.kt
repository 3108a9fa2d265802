/*
 * Routes one callback either to a per-transaction action or to the transaction-type filter logic
 * of a date input fragment, depending on the constructor's type. In the filter branch it keeps the
 * fragment's selectedTypes set, the isSelected flags in typeItems, the adapter's row refreshes and
 * the reset button's visibility in step, treating "ALL" as exclusive with specific types. The
 * clicked item's isSelected is read as its state after the tap, and every filter change ends by
 * refreshing the apply button.
 */
package app.lists

import app.binding2.DateInputBinding
import app.dialog.DateInputFragment
import app.ui3.setGone
import app.ui3.setVisible
import transactions.FilterTransactions
import transactions.TransactionItem

// Shared callback: type 0 passes the payload transaction to the target function,
// any other type applies a transaction type selection to the filter screen.
class ClickHandler(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?
) : (Any?) -> Any?
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any?
    {
        when (type)
        {
            0 ->
            {
                (target as (TransactionItem) -> Unit)(payload as TransactionItem)
                // The argument p0 is ignored on this path; only the payload captured at
                // construction is passed on.
                return Unit
            }

            else ->
            {
                val selectedType = p0 as FilterTransactions
                // A filter with no title changes nothing, and the apply button is not refreshed.
                val title = selectedType.title ?: return Unit
                val fragment = target as DateInputFragment
                val binding = payload as DateInputBinding
                // Only selecting "ALL" takes the else branch; deselecting "ALL" or toggling any
                // other type comes here and drops "ALL" from the set first.
                if (title != "ALL" || !selectedType.isSelected)
                {
                    binding.resetButton.setVisible()
                    fragment.selectedTypes.remove("ALL")
                    if (selectedType.isSelected)
                    {
                        fragment.selectedTypes.add(title)
                    } else
                    {
                        fragment.selectedTypes.remove(title)
                    }
                    val allIndex = fragment.typeItems.indexOfFirst { it.title == "ALL" }
                    // Unticks the "ALL" row so it never shows selected alongside a specific type.
                    if (allIndex != -1 && fragment.typeItems[allIndex].isSelected)
                    {
                        fragment.typeItems[allIndex].isSelected = false
                        fragment.transactionTypeAdapter.notifyItemChanged(allIndex)
                    }
                } else
                {
                    fragment.selectedTypes.clear()
                    fragment.selectedTypes.add("ALL")
                    // Ticks only the "ALL" row and refreshes just the rows whose flag actually
                    // flips.
                    fragment.typeItems.forEachIndexed { index, filter ->
                        val isAll = filter.title == "ALL"
                        if (filter.isSelected != isAll)
                        {
                            filter.isSelected = isAll
                            fragment.transactionTypeAdapter.notifyItemChanged(index)
                        }
                    }
                    binding.resetButton.setGone()
                }
                fragment.updateApplyButton()
                return Unit
            }
        }
    }
}
