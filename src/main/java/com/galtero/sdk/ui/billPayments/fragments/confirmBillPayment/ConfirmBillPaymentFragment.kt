/*
 * Shows the final confirmation step of a bill payment, using the form held in the activity-wide
 * BillPaymentViewModel: the total appears in a text and on the pay button, and the form's accounts
 * appear in a list. Tapping pay while online logs an analytics event and asks PaymentViewModel to
 * break up the payment for the form's transaction id. Break-up results are collected by
 * collectWalletState, which leads to the payment screen through paymentLauncher. An OK result from
 * that screen sends the pay-bill request. Success then finishes the activity, an error shows a
 * toast, and pressing back asks for confirmation before leaving.
 */
package com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.history.TransactionListAdapter
import app.focus.MoneyFormat.parseScaledDecimal
import app.moengage.AnalyticsEvent
import app.moengage.AnalyticsTracker
import billpayment.Accounts
import billpayment.PayBillRequest
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.databinding.FragmentConfirmBillPaymentBinding
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import app.billpayment.confirm.PaymentViewModel
import app.billpayment.confirm.collectWalletState
import dagger.hilt.android.AndroidEntryPoint
import app.util4.empty
import app.ui3.highlightCurrency
import app.ui3.hideKeyboard
import app.ui3.isOnline
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import app.ui2.Resource
import kotlinx.coroutines.launch
import app.billpayment.BillPaymentViewModel

@AndroidEntryPoint
class ConfirmBillPaymentFragment :
    Hilt_ConfirmBillPaymentFragment<FragmentConfirmBillPaymentBinding>(FragmentConfirmBillPaymentBinding::inflate),
    View.OnClickListener {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Scoped to the activity, so it holds the form filled in on earlier screens and the amount
     * limits passed to the payment screen.
     */
    val billViewModel by activityViewModels<BillPaymentViewModel>()

    /**
     * Scoped to this fragment, so break-up and pay-bill state is dropped with it.
     */
    val paymentViewModel by viewModels<PaymentViewModel>()

    val billAdapter = TransactionListAdapter()
    /**
     * Empty until initUserInterface copies it from the form, and stays empty if the form is null;
     * onClick, submitPayment and launchVelvilixPayment all send this value.
     */
    var transactionId = ""

    // Set to "CANCELLED" by CancelPaymentAction before submitPayment; PayBillCollector reads it.
    @JvmField
    var referenceId: String? = null

    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    val paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The payment screen answers with its "transaction_status" (none when the wallet paid all); a missing
            // or empty one is still submitted, as no status.
            submitPayment(result.data?.getStringExtra("transaction_status"))
        }
    }

    override fun initUserInterface(view: View) {
        transactionId = billViewModel.billPaymentForm?.transactionId ?: ""
        // Both this line and the cast below throw instead of degrading: the view must be inflated,
        // and the host must be a BillPaymentActivity.
        val binding = binding!!
        val activity = activity as BillPaymentActivity
        activity.setToolbarTitle(getString(R.string.confirm))
        val adapter = billAdapter

        val payment = billViewModel.billPaymentForm
        if (payment != null) {
            // A null, blank or unparseable totalAmount is shown as an empty amount after the
            // currency.
            val totalAmountDescription = "${payment.totalAmountCurrency.orEmpty()} ${payment.totalAmount?.toBigDecimalOrNull() ?: ""}"
            binding.tvTotalAmount.highlightCurrency(totalAmountDescription)

            // For example, with currency USD and totalAmount "12.50", the text reads "USD 12.50"
            // and the button reads the localized total-amount label followed by "USD 12.50".
            val totalAmountDescription2 = "${getString(R.string.total_amount)} " +
                    totalAmountDescription
            binding.btnPay.highlightCurrency(totalAmountDescription2)

            val loadedData = payment.accounts
            val oldData: ArrayList<Accounts> = adapter.items
            // The diff must be computed before the clear below, because oldData is the adapter's
            // own backing list; clearing it first would diff against an empty list.
            val diff = DiffUtil.calculateDiff(adapter.TransactionDiffCallback(oldData, loadedData))
            oldData.clear()
            oldData.addAll(elements = loadedData)
            diff.dispatchUpdatesTo(adapter)
        }

        binding.btnPay.setOnClickListener(this)

        // These collectors use the view lifecycle, so they stop when the view is destroyed and
        // restart when it is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each break-up (collectWalletState) opens the payment screen with its amounts, and its result comes
            // back through paymentLauncher; a refused break-up shows its message.
            collectWalletState(this@ConfirmBillPaymentFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A successful pay-bill result closes the whole activity, not just this fragment.
            paymentViewModel.payBillStates.filterIsInstance<Resource.SuccessResource<*>>().collect {
                requireActivity().finish()
            }
        }

        // A second, separate collector on the same flow that reacts only to errors, showing one
        // short toast for each error emitted.
        viewLifecycleOwner.lifecycleScope.launch {
            paymentViewModel.payBillStates
                .filterIsInstance<Resource.ErrorResource<*>>().collect { error ->
                Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
            }
        }

        binding.rvBills.setAdapter(adapter)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnPay -> {
                // The connectivity check comes before tracking, so no analytics event is sent
                // while offline.
                if (!requireContext().isOnline()) {
                    showNoInternetDialog()
                    return
                }
                analyticsTracker.trackEvent(
                    AnalyticsEvent.BILLS_PAYMENT_INITIATED,
                    buildMap<String, Any> {
                        //for bill_name, amount, currency param
                        val firstItem = billViewModel.billPaymentForm?.accounts?.firstOrNull()
                        // With no accounts, the event carries only total_amount.
                        if (firstItem != null) {
                            put(key = "bill_name", value = firstItem.billName ?: "")
                            put(key = "amount", value = firstItem.baseAmount?.let { parseScaledDecimal(2, it).toFloat() } ?: String.empty())
                            put(key = "currency", value = firstItem.baseCurrency ?: "")
                        }

                        put(key = "total_amount", value = parseScaledDecimal(2, billViewModel.billPaymentForm?.totalAmount ?: String.empty()).toFloat())
                    })
                // Launched in the view model's scope rather than the view's, so the break-up call
                // is not cancelled if the view goes away mid-request.
                paymentViewModel.viewModelScope.launch {
                    paymentViewModel.breakUpPayment(transactionId = transactionId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so it intercepts back only while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val dialogManager = dialogManager
                    val activity = requireActivity()
                    dialogManager.showDetailDialog(
                        context = activity,
                        titleImg = R.drawable.error_icon,
                        titleStringResource = getString(R.string.are_you_sure_leave),
                        descriptionStringResource = getString(R.string.leave_message),
                        onPositiveButtonClick = { requireActivity().finish() }
                    )
                }
            }
        )
    }

    /**
     * Called from paymentLauncher when the payment screen returns RESULT_OK; orderId carries that
     * screen's transaction_status.
     */
    fun submitPayment(orderId: String?) {
        if (!requireContext().isOnline()) {
            showNoInternetDialog()
            return
        }
        if (!requireContext().isOnline()) {
            showNoInternetDialog()
            return
        }

        // The transaction id taken from the form is sent as transactionId, and the payment
        // screen's status as status.
        val payBillRequest = PayBillRequest(
            transactionId = transactionId,
            status = orderId?.ifEmpty {
                null
            }
        )
        // The outcome is not handled here; it arrives through payBillStates and the collectors in
        // initUserInterface.
        paymentViewModel.viewModelScope.launch { paymentViewModel.payBill(request = payBillRequest) }
    }

    /**
     * Hides the keyboard, then opens VelvilixPaymentActivity with the shared maximum and minimum
     * amounts, the given orderId and this fragment's transactionId; its result comes back to
     * paymentLauncher.
     */
    fun launchVelvilixPayment(orderId: String) {
        hideKeyboard(activity)
        paymentLauncher.launch(
            VelvilixPaymentActivity.IntentFactory.create(
                requireContext(),
                billViewModel.maximumAmount,
                billViewModel.minimumAmount,
                orderId,
                transactionId
            )
        )
    }
}
