package com.galtero.sdk.ui.transaction.transactionHistory

import android.view.View
import androidx.activity.viewModels
import com.galtero.sdk.databinding.ActivityTransactionListBinding
import velvilix.Loader
import transactions.FilterMonth
import transactions.SelectedFilter
import transactions.TransactionItem
import transaction.BaseTransactionListActivity
import transaction.TransactionSyncViewModel
import app.lists.RecentTransactionsAdapter
import app.lists.TransactionFilter

/**
 * Paging, filter and refresh state lives here, but all logic reading or changing it is in native
 * code.
 */
class TransactionListActivity : BaseTransactionListActivity(ActivityTransactionListBinding::inflate), View.OnClickListener {
    private val transactions = ArrayList<TransactionItem>()
    private val viewModel: TransactionSyncViewModel by viewModels()
    private var adapter: RecentTransactionsAdapter? = null
    private var filter: TransactionFilter? = null
    /**
     * Page numbering starts at one, while currentPage starts at zero, so the two are not
     * interchangeable.
     */
    var pageNumber = 1
    private var currentPage = 0
    /**
     * Loading and refreshing are separate flags, so a pull to refresh and a page load can be told
     * apart.
     */
    private var isLoading = false
    private var hasMorePages = false
    private var showEmptyState = true
    private var isRefreshing = false
    /**
     * Mutable so filter selections can be added or removed without replacing the set.
     */
    var selectedFilters: MutableSet<String> = mutableSetOf()

    /**
     * Backing list for the month filter entries, kept apart from the transactions list.
     */
    private val items = ArrayList<SelectedFilter>()
    var itemAdapter: FilterMonth? = null

    override external fun initUserInterface()

    override external fun onResume()

    override external fun onStop()

    external fun w1()

    external fun x1()

    override external fun onClick(v: View?)

    companion object {
        @JvmField
        var stable = 0

        init {
            // Loads the library that implements the external members.
            System.loadLibrary("velvilix")
            Loader.l(1286389585)
        }
    }
}
