/*
 * Lets the user search bank entries for the selected remittance country, as routing numbers or
 * IFSC codes depending on the fragment's "extra_type" argument. Typing goes through
 * SearchTextWatcher into a 500 ms DebouncedSearch. Its callback resets the query state, then
 * runSearch asks BankSearchFlow for a page. Each successful page is collected on the view
 * lifecycle, appended to the shared results list and resubmitted to the adapter. The scroll
 * listener and the watcher receive this fragment, so they share pageNumber, searchText and
 * results.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import app.binding2.FragmentSearchBinding
import app.ui3.ensureReceiver
import app.ui3.setGone
import app.ui3.setVisible
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bank.lookup.BankItemAdapter
import app.bank.lookup.DebouncedSearch
import app.bank.lookup.InfiniteScrollListener
import app.bank.lookup.SearchTextWatcher
import app.bank.lookup.BankSearchFlow
import app.ui2.Resource
import adddetails.model.BankDetailModel
import ad.RemittanceViewModel

@Instrumented
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate) {

    private val searchViewModel: BankSearchFlow by viewModels()
    private val transferViewModel : RemittanceViewModel by activityViewModels()
    lateinit var bankAdapter: BankItemAdapter
    /**
     * Set back to 0 whenever a new query starts.
     */
    private var lastCount = 0;
    var country = String.ensureReceiver()
    var type = ""

    var searchText = ""
    val results =ArrayList<BankDetailModel>();
    /**
     * Pages start at 1, and updateEmptyState only acts while this is 1.
     */
    var pageNumber  =1

    private fun onBankSelected(bank: BankDetailModel) {
    }

    override fun initUserInterface(view: View) {
        // The argument is required: if "extra_type" is missing, the cast of null to String throws.
        type = arguments?.getString("extra_type") as String
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.searchResults.collect { state ->
                when (state) {
                    is Resource.LoadingResource -> {

                    }

                    is Resource.SuccessResource -> {
                        // Pages accumulate, so page 2 adds to page 1's banks instead of replacing
                        // them.
                        results.addAll(state.data.result.banks)
                        updateEmptyState()
                            bankAdapter.submitList(results)
                    }

                    is Resource.ErrorResource -> {


                    }

                }
            }
        }
        // The country and toolbar title are set only when a remittance is selected; otherwise
        // country keeps its initial value.
        val currentCountry = transferViewModel.selectedRemittance
        currentCountry?.let { remittance ->
            country = remittance.countryName.orEmpty()
            // Only the exact value "routing" gives the routing title; any other type shows the
            // IFSC title.
            if (type == "routing"){
                (activity as? ExchangeRateActivity)?.setToolbarTitle("Search Routing Number")
            }else{

                (activity as? ExchangeRateActivity)?.setToolbarTitle("Search IFSC Code")
            }
        }
        binding.run {
            etSearch.requestFocus()
            val imm = etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT)
            // Clears the page, results and list before searching, so a new query never mixes with
            // rows from the previous text.
            val searchTextCallback = { text: String ->
                searchText= text
                pageNumber = 1
                results.clear()
                lastCount = 0
                bankAdapter.submitList(emptyList())
                rvList.scrollToPosition(0)
                runSearch()
            }
            // Searches run on IO in a scope that ends with the view lifecycle.
            val scopeSearch = CoroutineScope(viewLifecycleOwner.lifecycleScope.coroutineContext + Dispatchers.IO)
            // the ref holds the pending search job so each keystroke restarts the 500 ms wait
            val debouncedSearch  = DebouncedSearch(Ref.ObjectRef(),scopeSearch,500L,searchTextCallback )


            etSearch.addTextChangedListener(SearchTextWatcher(this@SearchFragment,debouncedSearch))
            bankAdapter = BankItemAdapter(owner = ::onBankSelected, comingType = type)
            rvList.adapter = bankAdapter
            rvList.addOnScrollListener(InfiniteScrollListener(this@SearchFragment))


        }

    }

    fun updateEmptyState(){
        binding.run {
            // A later page that returns no banks leaves the list visible. For example, 20 rows on
            // page 1 followed by 0 on page 2 keeps those 20 rows shown.
            if (pageNumber == 1) {
                if (results.isEmpty()) {
                    rvList.setGone()
                    tvNoDataFound.setVisible()
                } else {
                    rvList.setVisible()
                    tvNoDataFound.setGone()
                }
            }
        }
    }

    fun runSearch(){
            // Sends the current country, type, text and page, so callers must set these fields
            // first.
            searchViewModel.loadBanks(country, type, searchText, pageNumber)

    }
}
