/*
 * Reacts to edits of the search field, and only onTextChanged does any work. Empty text clears the
 * results at once and animates the list to empty. Non-empty text goes to the debounced search.
 */
package app.bank.lookup

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.DiffUtil
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.SearchFragment

 class SearchTextWatcher(
    private val fragment: SearchFragment,
    private val onQueryChanged: DebouncedSearch
) : TextWatcher {
 override fun afterTextChanged(editable: Editable?) {
     // Do nothing
 }

 override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
     // Do nothing
 }

 override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
     val string = sequence?.toString()
     // A null sequence counts as empty.
     if ((string ?: "").isEmpty()) {
         // Results are cleared first, so the diff removes every row currently shown.
         fragment.results.clear()
         val adapter = fragment.bankAdapter
         val newItems = fragment.results
         val oldItems = adapter.items
         val diffResult = DiffUtil.calculateDiff(
             BankItemAdapter.BankItemDiffCallback(oldItems, newItems)
         )
         // The adapter's list is overwritten only after the diff is computed, so dispatching the
         // updates matches its new contents.
         oldItems.clear()
         oldItems.addAll(newItems)
         diffResult.dispatchUpdatesTo(adapter)
         fragment.updateEmptyState()
     } else {
         val query = sequence?.toString()
         onQueryChanged(query ?: "")
     }
 }
}
