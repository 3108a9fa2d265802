/*
 * Drives the search screen from the view model's result flow. Loading shows a spinner, success
 * merges the page into the fragment's accumulated results and refreshes the list and empty state,
 * and an error shows its message. collectLatest drops work on an older emission when a newer one
 * arrives, and the call suspends while it collects.
 */
package app.bank.lookup

import app.ui2.Resource.ErrorResource
import app.ui2.Resource.LoadingResource
import app.ui2.Resource.SuccessResource
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.SearchFragment
import kotlinx.coroutines.flow.collectLatest

object SearchStateCollector {
    suspend fun collect(fragment: SearchFragment) {
        val response = fragment.searchViewModel.value.searchResults
        response.collectLatest {
            when (it) {
                is LoadingResource -> {
                    fragment.showLoading()
                }

                is SuccessResource -> {
                    fragment.hideLoading()
                    it.data.result.also { result ->
                        fragment.lastCount = result.totalCount ?: 0
                        // Page 1 starts a fresh list; later pages are appended, so results build
                        // up as the user scrolls.
                        if (1 == fragment.pageNumber) fragment.results.clear()
                        fragment.results.addAll(result.banks)
                    }

                    fragment.bankSearchListAdapter.update(fragment.results)
                    SearchFragment.updateEmptyState(fragment)
                }

                is ErrorResource -> {
                    fragment.showErrorMessage(message = it.message)
                }
            }
        }
    }
}
