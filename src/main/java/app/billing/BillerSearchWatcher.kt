/*
 * Filters the fragment's biller adapter as the user types. A non-empty query keeps the items from
 * allItems whose billerName contains it, and puts each matching item's section header in front of
 * the first match from that category. An empty query restores the full list. An EventDispatcher
 * built from listState and 2 is invoked with true only when a non-empty query matches nothing, and
 * with false otherwise.
 */
package app.billing

import android.text.Editable
import android.text.TextWatcher
import com.galtero.sdk.databinding.FragmentAddNewAccountBinding as BillerListState
import billpayment.BillerInfo
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment
import java.util.ArrayList
import java.util.Locale
import ui.listeners.EventDispatcher

class BillerSearchWatcher(
    private val fragment: AddNewBillAccountFragment,
    private val listState: BillerListState
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val adapter = fragment.billerAdapter
        val query = s.toString()
        val presenter = EventDispatcher(listState, 2)

        if (query.isNotEmpty()) {
            // Both sides are lowercased with Locale.ENGLISH so matching does not depend on the
            // device locale; for example, the query "Ele" matches "Electric Co".
            val matches = adapter.allItems.filter {
                it.billerName.lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))
            }
            if (matches.isNotEmpty()) {
                val results = ArrayList<BillerInfo>()
                val headersWithMatch = mutableSetOf<String>()

                matches.forEach { item ->
                    results.add(item)
                    // Only the first non-header match for each parentCategoryId looks up a header;
                    // section items that matched the query themselves are added as ordinary
                    // results.
                    if (!item.isSectionView && !headersWithMatch.contains(item.parentCategoryId)) {
                        headersWithMatch.add(item.parentCategoryId)

                        // Put the section header of a matching item right before it
                        val category = adapter.allItems.firstOrNull {
                            it.categoryId == item.parentCategoryId && it.isSectionView
                        }
                        // The contains check stops a header that already matched the query from
                        // being added twice; with results [A], indexOf gives 0, so the header goes
                        // in at 0 and yields [H, A].
                        if (category != null && !results.contains(category)) {
                            val insertAt = results.indexOf(item)
                            results.add(insertAt, category)
                        }
                    }
                }

                adapter.items = ArrayList(results)
                adapter.notifyDataSetChanged()
                presenter.invoke(false)
            } else {
                // With no matches the adapter's items are left as they were, and only the
                // dispatcher is told.
                presenter.invoke(true)
            }
        } else {
            // allItems is assigned directly here, while the filtered branch assigns a fresh
            // ArrayList.
            adapter.items = adapter.allItems
            adapter.notifyDataSetChanged()
            presenter.invoke(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
