package com.galtero.sdk.ui.transaction.transactionHistory

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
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
import app.home.actions.ignoreTransactionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import transaction.TransactionLambdaOne
import transaction.TransactionLambdaTwo
import transaction.TransactionListLoader
import transaction.TransactionPageLoader
import transaction.TransactionScrollListener
import transaction.ActivityHolder
import app.dialog.DateInputFragment
import com.galtero.sdk.R

/**
 * Paging, filter and refresh state lives here; the pages are loaded and shown here (w1), the next one when the
 * list is scrolled to its end (TransactionScrollListener), the first again under the filters the filter sheet
 * (DateInputFragment) applies; the search (TransactionSearchWatcher) is still native code.
 */
class TransactionListActivity : BaseTransactionListActivity(ActivityTransactionListBinding::inflate), View.OnClickListener {
    val transactions = ArrayList<TransactionItem>()
    val viewModel: TransactionSyncViewModel by viewModels()
    var adapter: RecentTransactionsAdapter? = null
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
    var isLoading = false
    var hasMorePages = false
    private var showEmptyState = true
    var isRefreshing = false
    /**
     * Mutable so filter selections can be added or removed without replacing the set.
     */
    var selectedFilters: MutableSet<String> = mutableSetOf()

    /**
     * Backing list for the month filter entries, kept apart from the transactions list.
     */
    private val items = ArrayList<SelectedFilter>()
    var itemAdapter: FilterMonth? = null

    /**
     * The back arrow closes the list; the list shows the wallet's transactions in the wallet home's rows (a tap
     * opens the transaction, TransactionLambdaOne), as the view model's pages come (TransactionListLoader); the
     * applied filters show as chips above it (TransactionFilter), a chip's remove icon dropping its filter
     * (TransactionLambdaTwo).
     */
    override fun initUserInterface() {
        val views = binding as ActivityTransactionListBinding
        views.imageViewBack.setOnClickListener(this)
        views.imageViewFilter.setOnClickListener(this)
        @Suppress("UNCHECKED_CAST")
        adapter = RecentTransactionsAdapter(TransactionLambdaOne(this) as (TransactionItem) -> Unit, sdkPreferenceManager.getSecureString("logged_in_user_id"),
            ignoreTransactionItem, false)
        views.rvTransactions.layoutManager = LinearLayoutManager(this)
        views.rvTransactions.adapter = adapter
        views.rvTransactions.addOnScrollListener(TransactionScrollListener(this))
        filter = TransactionFilter(TransactionLambdaTwo(this))
        views.rvFilters.adapter = filter
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = TransactionListLoader(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Asks for the first page under the filters each time the list shows, so a transaction made meanwhile is in it. */
    override fun onResume() {
        super.onResume()
        pageNumber = 1
        w1()
    }

    override fun onStop() {
        super.onStop()
    }

    /** Asks for page [pageNumber] under the filters: the date range, dd/MM/yyyy, and the types, comma-separated. */
    fun w1() {
        isLoading = true
        val types = selectedFilters.joinToString(",").ifEmpty { null }
        lifecycleScope.launch { TransactionPageLoader(viewModel, itemAdapter?.startDate, itemAdapter?.endDate, pageNumber, types)(this) }
    }

    /** The filters applied, shown as chips: one for each type, and the date range's. */
    fun x1() {
        items.clear()
        selectedFilters.mapTo(items) { SelectedFilter(it) }
        itemAdapter?.let { items += SelectedFilter("DATE", dateRange = it.startDate.orEmpty() to it.endDate.orEmpty()) }
        filter?.updateList(items)
    }

    /** The back arrow closes the list; the filter icon opens the filter sheet with the filters applied. */
    override fun onClick(v: View?) {
        if (v?.id == R.id.imageViewFilter) {
            DateInputFragment(this, ActivityHolder(this), itemAdapter, false, false, selectedFilters).show()
        } else {
            finish()
        }
    }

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
