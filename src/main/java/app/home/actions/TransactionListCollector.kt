/*
 * Follows the transactions stream and fills the home list from each successful result. It switches
 * between the list with its title and see-all link, and an empty-state text. Errors show their
 * message, and loading states change nothing.
 */
package app.home.actions

import transactions.GetTransactionsResponse
import app.ui2.Resource
import app.ui3.setGone
import app.ui3.setVisible
import com.galtero.sdk.ui.fragments.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

class TransactionListCollector(private val fragment: HomeFragment) {

    suspend fun collect() {
        fragment.viewModel.transactionsFlow.collectLatest { state ->
            when (state) {
                is Resource.SuccessResource<*> -> {
                    val items = (state.data as GetTransactionsResponse).result.transactionsList
                    // The adapter gets the items before the views are toggled; if no adapter
                    // exists yet, the items are dropped.
                    fragment.transactionListAdapter?.setItems(items)

                    val binding = fragment.binding!!
                    val isEmpty = items.isEmpty()

                    binding.apply {

                        // For an empty list, the title and the see-all link are hidden together
                        // with the list, so only the empty text remains.
                        if (isEmpty) {
                            rvTransactions.setGone()
                            emptyTransactionsText.setVisible()
                            txtSeeAll.setGone()
                            transactionsTitle.setGone()
                        } else {
                            rvTransactions.setVisible()
                            emptyTransactionsText.setGone()
                            txtSeeAll.setVisible()
                            transactionsTitle.setVisible()
                        }
                    }
                    // The loading indicator is hidden only on success; an error shows its message
                    // without calling hideLoading here.
                    fragment.hideLoading()
                }

                is Resource.ErrorResource<*> -> fragment.showMessage(message = state.message)

                is Resource.LoadingResource<*> -> {
                }
            }
        }
    }
}
