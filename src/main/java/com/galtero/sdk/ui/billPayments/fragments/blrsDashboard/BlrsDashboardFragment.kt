/*
 * Shows the bill payment dashboard: saved bill accounts the user can select, recent transactions,
 * and links to manage bills, add a bill and view all transactions. Selection callbacks from
 * BillAccountsAdapter drive the flow: checked SKU bills load account options, custom-amount bills
 * open or close a partial payment sheet, and submitSelectedBills turns the adapter's selection
 * into one StartBillingAccountRequest. Bill, selection and loading state come from the
 * activity-scoped BillPaymentViewModel, while transactions come from a fragment-scoped
 * TransactionViewModel. initUserInterface starts the lifecycle-bound collectors, issues the first
 * loads and wires the click handlers and adapters.
 */
package com.galtero.sdk.ui.billPayments.fragments.blrsDashboard

import app.linking2.ActionDispatcher
import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import billpayment.AccountRequest
import billpayment.BillDetailResponse
import billpayment.StartBillingAccountRequest
import app.billpayment.BillPaymentViewModel
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import dagger.hilt.android.AndroidEntryPoint
import dashboard.BillAccountsAdapter
import dashboard.DialogActionCallback
import dashboard.DialogCallback
import dashboard.RemoveItemAction
import dashboard.TransactionItemCallback
import dashboard.ObserveSelectionTask
import dashboard.ObserveTransactionsTask
import dashboard.collectDueBillsLifecycle
import app.binding2.FragmentBlrsDashboardBinding
import app.util4.empty
import app.ui3.isOnline
import app.ui3.underlineText
import kotlinx.coroutines.launch
import app.focus.setClickHandler
import app.lists.RecentTransactionsAdapter
import transactions.TransactionItem
import app.billpay.intro.TransactionViewModel

@AndroidEntryPoint(BaseFragment::class)
class BlrsDashboardFragment : Hilt_BlrsDashboardFragment<FragmentBlrsDashboardBinding>(FragmentBlrsDashboardBinding::inflate), View.OnClickListener {

    /**
     * Scoped to this fragment, so its state is dropped with the fragment; dashboardViewModel below
     * is scoped to the activity and shared with any other fragment of that activity.
     */
    val billViewModel by viewModels<TransactionViewModel>()
    val dashboardViewModel by activityViewModels<BillPaymentViewModel>()
    lateinit var transactionsAdapter: RecentTransactionsAdapter
    /**
     * Copy of the latest emitted transactions; every emission clears and refills it.
     */
    val transactions = ArrayList<TransactionItem>()
    /**
     * Position of the last bill row the user touched, updated on every adapter callback.
     */
    var selectedIndex: Int = 0
    /**
     * Every callback first records the touched bill in the shared view model and keeps its
     * position, then picks one case. A checked SKU bill loads its account options, a custom-amount
     * bill opens or closes a partial payment, and an unchecked bill without a custom amount
     * submits the selection. customAmountRequired is nullable, so null counts as false.
     */
    val billAdapter: BillAccountsAdapter = BillAccountsAdapter(
        items = ArrayList(),
        itemListener = { billDetailResponse, position, isChecked ->
            dashboardViewModel.billDetailResponse = billDetailResponse
            selectedIndex = position
            if (isChecked && billDetailResponse.showSku) {
                // billerId is stored first and then read back from the view model as the fetch
                // argument.
                dashboardViewModel.billerId = billDetailResponse.id.orEmpty()
                if (!isOnline(requireContext())) {
                    showNoInternetConnection()
                } else {
                    dashboardViewModel.fetchAccountOptions(dashboardViewModel.billerId)
                }
            } else if (billDetailResponse.customAmountRequired == true) {
                // A first tap on a custom-amount bill asks for the amount; a tap while
                // isPartialPaymentClicked is set undoes it in the else branch.
                if (!billDetailResponse.isPartialPaymentClicked) {
                    // An expired session shows the login dialog instead of the sheet.
                    if (preferenceManager.isSessionExpired()) {
                        dialogManager.showDetailDialog(
                            requireActivity(),
                            R.string.new_login_required,
                            R.string.your_session_has_expired,
                            R.drawable.session_expired_bg,
                            getString(R.string.login),
                            getString(R.string.close),
                            cancelable = false,
                            dialogCallback = DialogCallback(this)
                        )
                    } else {
                        if (!isOnline(requireContext())) {
                            showNoInternetConnection()
                        } else {
                            selectedIndex = position
                            // Both callbacks are bound to this fragment; onDismiss also receives
                            // the bill and its position.
                            PartialPaymentBottomSheet().apply {
                                onBillSelected = ActionDispatcher(this@BlrsDashboardFragment, 1)
                                onDismiss = RemoveItemAction(
                                    this@BlrsDashboardFragment,
                                    billDetailResponse,
                                    position
                                )
                            }.also { dialog ->
                                dialog.selectedBill = billDetailResponse
                                // selectedBill is set before show so the sheet has its bill when
                                // displayed; the sheet goes on the activity's fragment manager
                                // with the partial_payment string as tag.
                                dialog.show(
                                    requireActivity().supportFragmentManager,
                                    getString(R.string.partial_payment)
                                )
                            }
                        }
                    }

                } else {
                    // A second tap clears the flag, removes the bill from the adapter's selection
                    // and redraws only its row, so it shows as unselected again.
                    billDetailResponse.isPartialPaymentClicked = false
                    billAdapter.selectedItems.remove(billDetailResponse)
                    billAdapter.notifyItemChanged(position)
                }

            }else if (!isChecked){
                // Unchecking a bill that does not need a custom amount, SKU bills included,
                // submits whatever is still selected in the adapter.
                submitSelectedBills()
            }
        },
        actionListener = {
            gotoAddNewBillAccountScreen()
        }
    )

    // Selected bills
    var selectedBills = ArrayList<BillDetailResponse>()
    /**
     * Opens the add bill screen only when online. Account options held in the shared view model
     * are cleared first, so the new screen does not start with options left there.
     */
    fun gotoAddNewBillAccountScreen() {
        if (!isOnline(requireContext())) {
            showNoInternetConnection()
            return
        }
        dashboardViewModel.accountOptions = emptyList()
        findNavController().navigate(R.id.addBillFragment)

    }

    /**
     * Shows the bill accounts the activity's view model already holds, so a returning screen
     * starts with them while they load again.
     */
    private fun setBillerList() {
        billAdapter.updateBills(dashboardViewModel.billerResponse.value)
    }

    override fun initUserInterface(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dashboardViewModel.billerResponse.collect { bills ->
                    billAdapter.updateBills(bills)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // selectedBills is replaced wholesale by every emission, not merged.
                dashboardViewModel.selectedAccountsFlow.collect {
                    selectedBills =

                        it as ArrayList<BillDetailResponse>
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces both the fragment's list and the adapter's items, so a
                // repeated emission after the view restarts shows its transactions once.
                billViewModel.transactions.collect { items ->
                    transactions.clear()
                    transactions.addAll(items)
                    // temp is the adapter's own list, changed in place, so the full-refresh notify
                    // is what makes the RecyclerView redraw.
                    val temp = transactionsAdapter.items
                    temp.clear()
                    items.forEach { temp.add(it) }
                    transactionsAdapter.notifyDataSetChanged()
                }
            }
        }

        // The due bills and their total (collectDueBillsLifecycle); a started payment of the selected bills opens
        // its confirmation (ObserveSelectionTask).
        viewLifecycleOwner.lifecycleScope.launch { collectDueBillsLifecycle() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveSelectionTask() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveTransactionsTask() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Shows or hides progress with each loading state from the shared view model.
                dashboardViewModel.isLoading.collect { isLoading ->
                    showProgress(isLoading)
                }
            }
        }

        (activity as BillPaymentActivity).setToolbarTitle(getString(R.string.bill_payments))
        setBillerList()

        val emptyValue = String.empty()

        billViewModel.startPayment(emptyValue, emptyValue)

        dashboardViewModel.getBillerResponse()

        // All three links send taps to onClick, which tells them apart by view id; only the two
        // text links are underlined.
        binding.tvManageBills.setClickHandler(this)
        binding.tvManageBills.underlineText()

        binding.tvViewAllTransactions.setClickHandler(this)
        binding.tvViewAllTransactions.underlineText()

        binding.tvAddNewBill.setClickHandler(this)

        // Tapping a transaction opens its detail screen with its reference number as a string. The
        // user id is read from preferences under the key "logged_in_user_id".
        transactionsAdapter = RecentTransactionsAdapter(
            onItemClicked = { transaction ->
                startActivity(
                    Intent(requireContext(), TransactionDetailActivity::class.java)
                        .putExtra("extra_transaction_id", transaction.referenceNumber.toString())
                )
            },
            currency = preferenceManager.getStringValue("logged_in_user_id"),
            onSendAgain = TransactionItemCallback(),
            canSendAgain = false
        )

        // The adapters are attached last; billAdapter already exists as a field, while
        // transactionsAdapter is created just above.
        binding.rvRecentTransactions.adapter = transactionsAdapter
        binding.rvBillAccounts.adapter = billAdapter
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and nothing happens.
        when (v?.id) {
            R.id.tvManageBills -> {
                // Manage bills navigates without an online check, unlike the other two links.
                findNavController().navigate(R.id.manageBillsFragment)
            }

            R.id.tvViewAllTransactions -> {
                if (!isOnline(requireContext())) {
                    showNoInternetConnection()
                    return
                }

                // activity?.let skips the launch when the fragment is no longer attached.
                activity?.let {
                    it.startActivity(Intent(requireContext(), TransactionListActivity::class.java)
                        .apply {
                            putExtra("extra_is_bill_payment", true)
                        })
                }
            }

            R.id.tvAddNewBill -> {
                gotoAddNewBillAccountScreen()
            }
        }
    }


    /**
     * Sends the adapter's current selection as one payment request, after a session check and,
     * once the requests are built, an online check. The expired-session dialog here takes a
     * DialogActionCallback, not the DialogCallback used by the item listener.
     */
    fun submitSelectedBills() {
        if (preferenceManager.isSessionExpired()) {
            dialogManager.showDetailDialog(
                requireActivity(),
                R.string.new_login_required,
                R.string.your_session_has_expired,
                R.drawable.session_expired_bg,
                getString(R.string.login),
                getString(R.string.close),
                cancelable = false,
                dialogCallback = DialogActionCallback(this)
            )
        } else {
            // One account request per selected bill: SKU bills send their default SKU and its amount,
            // the others the partial or the due amount
            val accountsDtoList = billAdapter.selectedItems.map {

                // Example: a selected SKU bill with defaultSkuAmount "50" and a custom-amount bill
                // with partialAmount "20" give two requests, the first with its skuId and amount
                // "50", the second with amount "20" and no skuId. Null fields become empty
                // strings.
                if (it.showSku) {
                    AccountRequest(
                        accountId = it.id.orEmpty(),
                        skuId = it.defaultSkuId.orEmpty(),
                        amount = it.defaultSkuAmount.orEmpty(),
                    )
                } else {
                    val amount = if (it.customAmountRequired == true) {
                        it.partialAmount.orEmpty()
                    }else{
                        it.billDueAmount.orEmpty()
                    }
                    AccountRequest(
                        accountId = it.id.orEmpty(),
                        amount = amount,
                    )
                }

            }

            // The online check comes after the list is built; offline, nothing is sent and the
            // selection stays as it is. An empty selection still sends a request with an empty
            // list.
            if (!isOnline(requireContext())) {
                showNoInternetConnection()
                return
            }
            dashboardViewModel.startBillPayment(StartBillingAccountRequest(accountsDtoList))
        }
    }


}
