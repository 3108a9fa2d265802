package app.bank.lookup

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.SearchFragment

/**
 * Loads the next page of the bank search when the list has been scrolled to its end.
 */
class LoadMoreAction(private val fragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.pageNumber++
        fragment.runSearch()
    }
}
