/*
 * Shows the user's bills as one selectable list, with an upcoming section and a past section, each
 * under its own header row, and starts payment for the bills the user picks. initUserInterface
 * starts the state collectors, reads the due-only filter, sets the toolbar title, builds the
 * adapter and calls loadBills. loadBills either reports no connection, rebuilds the list from the
 * lists cached in the activity-scoped view model, or asks the view model to fetch. Selection
 * callbacks turn the proceed button on and off. The proceed click checks KYC first, then maps the
 * selected bills to account requests.
 */
package com.galtero.sdk.ui.billPayments.fragments.getBills

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.galtero.sdk.databinding.FragmentGetBillsBinding
import app.billpayment.BillPaymentViewModel
import app.billpayment3.BillPaymentAdapter
import app.focus.setClickHandler
import app.ui3.isOnline
import app.ui3.setGone
import app.ui3.setVisible
import billpayment.AccountRequest
import billpayment.BillDetailResponse
import billpayment.StartBillingAccountRequest
import app.bills.flow.BillStateCollector
import app.bills.flow.LifecycleNavigationCollector
import app.bills.flow.OnBillOptionClickListener
import app.bills.flow.OnBillSelectedListener
import android.content.Intent
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import android.view.View
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import kotlinx.coroutines.launch

/**
 * get all the bill details
 * upcoming and past bills are categorised accordingly
 */

class GetBillsFragment :
    Hilt_GetBillsFragment<FragmentGetBillsBinding>(
        FragmentGetBillsBinding::inflate
    ), View.OnClickListener {

    /**
     * Scoped to the host activity, so bill lists fetched earlier stay cached while the fragment is
     * recreated.
     */
    val viewModel: BillPaymentViewModel by activityViewModels()

    /**
     * Assigned in initUserInterface; any call to updateBillList, updateProceedButton or onClick
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var billAndRechargesListAdapter: BillPaymentAdapter

    /**
     * Holds the adapter position from the last option click on a bill row.
     */
    var selectedOptionPosition = 0

    /**
     * When true, only bills with a non-empty billDueAmount are listed.
     */
    private var filterDueBill = false

    /**
     * One list is reused for every rebuild and cleared at the start of each one.
     */
    private val displayedBills = arrayListOf<BillDetailResponse>()

    fun loadBills() {
        when {
            !isOnline(
                requireContext()
            ) -> showNoInternetError()

            // The cache is used only when both lists are non-empty; 3 upcoming bills with 0 past
            // bills still triggers a fetch through billDetail.
            viewModel.upcomingBills.isNotEmpty() && viewModel.pastBills.isNotEmpty() ->
                updateBillList(viewModel.upcomingBills, viewModel.pastBills)

            else ->
                viewModel.billDetail()
        }
    }

    fun updateBillList(
        upcomingBills: List<BillDetailResponse>,
        pastBills: List<BillDetailResponse>
    ) {
        // This local name shadows the field but refers to the same list.
        val displayedBills = this.displayedBills

        displayedBills.clear()

        /**
         * compare and replace the data in the adapter
         * and add it to the item list
         */
        if (upcomingBills.isNotEmpty()) {
            if (filterDueBill) {
                // A null or empty billDueAmount counts as not due. With due amounts "120", null
                // and "", only the first bill is kept.
                val dueBill = upcomingBills.filter { it.billDueAmount.orEmpty().isNotEmpty() }
                // The header is added only when at least one bill passes the filter, so a section
                // never appears as a bare header.
                if (dueBill.isNotEmpty()) {
                    displayedBills.add(
                        BillDetailResponse(
                            isHeaderSection = true, billName = getString(R.string.up_coming_bills)
                        )
                    )
                    displayedBills.addAll(dueBill)
                }
            } else {
                // A header row is a BillDetailResponse flagged isHeaderSection, with the section
                // title in billName.
                displayedBills.add(
                    BillDetailResponse(
                        isHeaderSection = true, billName = getString(R.string.up_coming_bills)
                    )
                )
                displayedBills.addAll(upcomingBills)
            }
        }
        if (pastBills.isNotEmpty()) {
            if (filterDueBill) {
                // Past bills get the same due-only filter and the same header rule as the upcoming
                // bills.
                val dueBill = pastBills.filter { it.billDueAmount.orEmpty().isNotEmpty() }
                if (dueBill.isNotEmpty()) {
                    displayedBills.add(
                        BillDetailResponse(
                            isHeaderSection = true,
                            billName = getString(R.string.past_bills)
                        )
                    )
                    displayedBills.addAll(dueBill)
                }
            } else {
                displayedBills.add(
                    BillDetailResponse(
                        isHeaderSection = true, billName = getString(R.string.past_bills)
                    )
                )
                displayedBills.addAll(pastBills)
            }
        }

        /*diffUtil used to compare the items in the list
        * and only update instead of whole update*/
        val diffCallback = BillPaymentAdapter.BillDiffCallback(
            billAndRechargesListAdapter.items,
            displayedBills
        )
        // This must run before the clear below, because the callback was given the adapter's own
        // items list. Clearing it first would compare the new list against an empty or already
        // replaced list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        billAndRechargesListAdapter.items.clear()
        // The adapter's items are replaced before updates are dispatched, so its notifications
        // match what it now holds.
        billAndRechargesListAdapter.items.addAll(displayedBills)

        diffResult.dispatchUpdatesTo(billAndRechargesListAdapter)

        // An empty result, for example when the filter removes every bill, hides the list and the
        // proceed button and shows the no-bill text.
        if (displayedBills.isNotEmpty()) {
            binding.rvBills.setVisible()
            binding.tvNoBill.setGone()
            binding.btnProceed.setVisible()
        } else {
            binding.rvBills.setGone()
            binding.tvNoBill.setVisible()
            binding.btnProceed.setGone()
        }
    }

    fun updateProceedButton() {
        // Proceed is enabled only while at least one bill is selected.
        val isEnabled = billAndRechargesListAdapter.selectedItems.isNotEmpty()
        binding.btnProceed.isEnabled = isEnabled
    }

    private fun onItemSelected(bill: BillDetailResponse, position: Int, isSelected: Boolean) {
        // Any selection change, whether selecting or deselecting, re-evaluates the button.
        updateProceedButton()
    }

    private fun onBillOptionSelected(bill: BillDetailResponse, position: Int) {
        selectedOptionPosition = position
    }

    override fun initUserInterface(view: View) {
        // The bill list's loading, result and error, and the navigation after a started payment,
        // come from the view model's state flows through these collectors.
        lifecycleScope.launch { BillStateCollector(this@GetBillsFragment).collect() }

        lifecycleScope.launch { LifecycleNavigationCollector(this@GetBillsFragment).collect() }

        // If there are no arguments or no key, the filter is false.
        filterDueBill = arguments?.getBoolean("keyFilterDueBill") ?: false
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        if (filterDueBill) {
            (activity as BillPaymentActivity).setToolbarTitle(
                getString(R.string.pay_bills)
            )
        } else {
            (activity as BillPaymentActivity).setToolbarTitle(
                getString(R.string.title_bill_payment)
            )
        }

        // The adapter starts empty. Its listeners wrap this fragment so that row events reach it.
        billAndRechargesListAdapter = BillPaymentAdapter(
            arrayListOf(),
            OnBillSelectedListener(this),
            OnBillOptionClickListener(this),
            preferenceManager
        )
        binding.rvBills.adapter = billAndRechargesListAdapter

        // Runs only after the adapter is attached, because updateBillList writes into it.
        loadBills()

        binding.btnProceed.setClickHandler(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnProceed ->
                when {
                    // When KYC is required, no payment request is built. The dialog cannot be
                    // dismissed by tapping outside it, and its action opens KycActivity.
                    preferenceManager.isKycRequired() -> dialogManager.showDetailDialog(
                        requireActivity(),
                        R.string.str_cancel,
                        R.string.bill_account_restricted_message,
                        R.drawable.bill_account_restricted_icon,
                        getString(R.string.bill_account_restricted_retry),
                        getString(R.string.bill_account_restricted_close),
                        cancelable = false,
                        // As app.exchangerate.BillsOrKycAction does for this screen: the action
                        // opens the KYC flow.
                        dialogCallback = {
                            startActivity(Intent(requireContext(), KycActivity::class.java))
                        }
                    )

                    else -> {
                        val selectedItems = billAndRechargesListAdapter.selectedItems
                        // For a non-SKU bill with customAmountRequired true and partialAmount
                        // "50", the amount is "50". A null customAmountRequired counts as false,
                        // so the amount is billDueAmount.
                        val mapList = selectedItems.map { billResponse ->
                            if (billResponse.showSku) {
                                // For SKU bills the request carries the SKU id and the SKU amount.
                                AccountRequest(
                                    accountId = billResponse.id.orEmpty(),
                                    skuId = billResponse.defaultSkuId.orEmpty(),
                                    amount = billResponse.defaultSkuAmount.orEmpty()
                                )
                            } else {
                                AccountRequest(
                                    accountId = billResponse.id.orEmpty(),
                                    amount = if (billResponse.customAmountRequired == true) {
                                        billResponse.partialAmount.orEmpty()
                                    } else {
                                        billResponse.billDueAmount.orEmpty()
                                    }
                                )
                            }
                        }
                        // Requests are built before the connection check. When offline, the error
                        // is shown and no payment is started.
                        if (!isOnline(
                                requireContext()
                            )) {
                            showNoInternetError()
                        } else {
                            viewModel.startBillPayment(StartBillingAccountRequest(mapList))
                        }
                    }
                }
        }
    }
}
