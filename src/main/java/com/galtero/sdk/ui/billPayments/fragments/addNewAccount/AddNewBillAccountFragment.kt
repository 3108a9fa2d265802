/*
 * Lets the user pick a country, then shows that country's billers in a four-column grid grouped
 * under category headers. A tapped biller is written into the activity-scoped view model, and its
 * additional fields are requested. Countries and biller groups come from the fragment-scoped
 * repository view model. Three collectors run in the view's lifecycle scope, and onClick opens the
 * country dialog. The chosen country is saved in secure preferences, so applyCurrencyPreference
 * can restore it and reuse cached biller groups instead of fetching them again.
 */
package com.galtero.sdk.ui.billPayments.fragments.addNewAccount

import app.billing.BillerListCollector
import app.billing.BillerSearchWatcher
import app.billing.BillersRepository
import app.billing.CountrySelectionHandler
import app.billing.ServiceListCollector
import app.billing.UiStateCollector
import app.billing.fetchBillers
import app.billing.fetchCountries
import app.billing.getAdditionalFields
import app.billpayment.BillPaymentViewModel
import app.dialog.CountryPickerDialog
import app.focus.setClickHandler
import app.ui2.ImageLoader
import app.ui3.isOnline
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import billpayment.BillerAdditionalFields
import billpayment.BillerResponse
import billpayment.BillerInfo
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import com.galtero.sdk.databinding.FragmentAddNewAccountBinding
import ui.billaccounts.BillerAdapter
import kotlinx.coroutines.launch

class AddNewBillAccountFragment :
    Hilt_AddNewBillAccountFragment<FragmentAddNewAccountBinding>(FragmentAddNewAccountBinding::inflate),
    View.OnClickListener {

    /**
     * Scoped to the host activity, so its country list, biller groups and selection are shared
     * with the activity's other fragments and survive this fragment being recreated.
     */
    val billViewModel: BillPaymentViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its state is dropped together with the fragment.
     */
    val newAccountViewModel: BillersRepository by viewModels()

    val searchResults = ArrayList<BillerAdditionalFields>()
    var bottomSheet: CountryPickerDialog? = null
    /**
     * Starts empty; showBillerGroups fills it with the flattened header and biller list.
     */
    internal val billerAdapter = BillerAdapter(
        ArrayList(),
        BillerClickHandler(this)
    )

    /** Hands a tapped biller to [onItemClicked]. */
    class BillerClickHandler(private val fragment: AddNewBillAccountFragment) : (BillerInfo) -> Unit {
        override fun invoke(item: BillerInfo) = fragment.onItemClicked(item)
    }

    val accountItems = mutableListOf<BillerResponse>()

    /**
     * Stores the tapped item's id as accountNumber, its display name as selectedAccountId and its
     * logo URL as paymentCode before additional fields are requested for that id.
     */
    private fun onItemClicked(item: BillerInfo) {
        billViewModel.accountNumber = item.id
        billViewModel.selectedAccountId = item.billerName
        billViewModel.paymentCode = item.logoUrl

        newAccountViewModel.getAdditionalFields(item.id)
    }

    /**
     * The cast to BillPaymentActivity throws if the fragment is hosted by any other activity.
     */
    override fun initUserInterface(view: View) {
        (activity as BillPaymentActivity).setToolbarTitle(getString(R.string.s_bill_payment_add_new_name))
        binding.apply {
            recyclerViewBillers.adapter = billerAdapter

            countryPicker.setClickHandler(this@AddNewBillAccountFragment)

            val searchWatcher = BillerSearchWatcher(this@AddNewBillAccountFragment, this)
            searchField.addTextChangedListener(searchWatcher)

            // Collect service list
            viewLifecycleOwner.lifecycleScope.launch {
                ServiceListCollector(this@AddNewBillAccountFragment).collect()
            }

            // Collect UI state
            viewLifecycleOwner.lifecycleScope.launch {
                UiStateCollector(this@AddNewBillAccountFragment).collect()
            }

            // Collect biller list state
            viewLifecycleOwner.lifecycleScope.launch {
                BillerListCollector(this@AddNewBillAccountFragment).collect()
            }

            // Fetch countries unless they are already loaded
            if (billViewModel.billAccounts.isEmpty()) {
                newAccountViewModel.fetchCountries()
            }else{
                applyCurrencyPreference()
            }
        }
    }

    /**
     * Only the country picker is handled; clicks on any other view are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.countryPicker -> {
                // The dialog is built once, on the first tap, with the country list as it is at
                // that moment, and is then reused.
                if (bottomSheet == null) {
                    bottomSheet = CountryPickerDialog.newInstance(
                        CountrySelectionHandler(this),
                        requireContext(),
                        getString(R.string.sieve_select_region_label),
                        billViewModel.billAccounts,
                        false
                    )
                }
                bottomSheet?.apply {
                    // Keeps a second tap from showing a dialog that is already open.
                    if (!isShowing) {
                        showAtTop()
                    }
                }
            }
        }
    }

    /**
     * Restores the last country. For example, an empty saved code falls back to "ARE"; if "ARE" is
     * in the list, its code, name and flag code are saved. If no country matches, nothing is saved
     * or shown.
     */
    fun applyCurrencyPreference() {
        val prevCurrencyCode = preferenceManager.getSecureString("prev_add_bill_currency_code")
        val fallbackCode = "ARE"
        val codeToUse = prevCurrencyCode.ifEmpty { fallbackCode }
        val matchedCurrency = billViewModel.billAccounts.firstOrNull {
            it.countryCode == codeToUse
        }
        matchedCurrency?.let { currency ->
            preferenceManager.setSecureString("prev_add_bill_currency_code", currency.countryCode ?: "")
            preferenceManager.setSecureString("last_add_bill_country_name", currency.countryName ?: "")
            preferenceManager.setSecureString("prev_add_bill_currency_code_flag", currency.countryCodeAlpha2 ?: "")

            // Cached groups are rendered directly and no fetch is made; with no cached groups,
            // applyLastSelection(true) fetches billers for the saved code.
            if (billViewModel.accountOptions.isNotEmpty()) {
                showBillerGroups(billViewModel.accountOptions)
                applyLastSelection(false)
            } else {
                applyLastSelection(true)
            }
        }
    }

    /**
     * Fills the name and flag from preferences; the flag code is lowercased before loading. When
     * no connection is available, showNoConnection runs instead of a fetch.
     */
    fun applyLastSelection(fetchBillers: Boolean) {
        binding.apply {
            countryNameText.text = preferenceManager.getSecureString("last_add_bill_country_name")

            ImageLoader.loadCountryFlag(
                flagImage,
                preferenceManager.getSecureString("prev_add_bill_currency_code_flag").lowercase(),
                requireContext()
            )

            if (fetchBillers) {
                if (requireContext().isOnline()) {
                    newAccountViewModel.fetchBillers(preferenceManager.getSecureString("prev_add_bill_currency_code"))
                } else {
                    showNoConnection()
                }
            }
        }
    }

    /**
     * Flattens the groups into a header followed by its billers; two categories with 3 and 1
     * billers give 6 items. A non-empty custom name replaces billerName. An empty groups list
     * clears the cache but leaves the adapter unchanged.
     */
    fun showBillerGroups(groups: List<BillerResponse>) {
        binding.apply {
            accountItems.clear()
            // Caching the groups lets applyCurrencyPreference redraw them later without a request.
            billViewModel.accountOptions = groups
            accountItems.addAll(billViewModel.accountOptions)

            val newItemList = mutableListOf<BillerInfo>()
            accountItems.forEach { items ->
                newItemList.add(
                    BillerInfo(
                        categoryId = items.id,
                        categoryName = items.name,
                        isSectionView = true
                    )
                )
                items.billers.forEach { item ->
                    newItemList.add(
                        BillerInfo(
                            id = item.id,
                            parentCategoryId = items.id,
                            billerId = item.billerId,
                            billerName = item.billerCustomName.takeIf { it?.isNotEmpty() == true } ?: item.billerName,
                            logoUrl = item.logo?.logoUrl ?: "",
                            isSectionView = false,
                            active = item.active
                        )
                    )
                }

                // Update adapter
                billerAdapter.updateItems(newItemList)
                // This runs once per category inside the loop, so the adapter and layout manager
                // are reset each time; the list is complete after the last category.
                recyclerViewBillers.apply {
                    layoutManager = GridLayoutManager(context, 4)

                    // Items of view type 2 take a single column, all others the full row
                    (layoutManager as GridLayoutManager).spanSizeLookup =
                        object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // With 4 spans, view type 2 fills one cell, so four such items fit
                                // in a row; any other type spans all 4 columns and takes a whole
                                // row.
                                return if (billerAdapter.getItemViewType(position) == 2) {
                                    1
                                } else {
                                    4
                                }
                            }
                        }
                }

                recyclerViewBillers.adapter = billerAdapter
            }
        }
    }
}
