package app.paymentoption

import app.binding2.SheetBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption.PaymentOptionDialogFragment
import kotlinx.coroutines.flow.collectLatest
import money.toBigAmount

/**
 * Collects [PaymentOptionViewModel.paymentOptions] and binds the result
 * to the dialog's RecyclerView.
 */
suspend fun PaymentOptionDialogFragment.loadPaymentOptions() {
    // collectLatest drops an unfinished pass when a newer list arrives.
    viewModel.paymentOptions.collectLatest { options ->
        // Stamp per-method eligibility onto the list. An option is flagged
        // `insufficientBalance` if the requested amount is greater than
        // the user's current balance.
        options.forEach {
            it.setAmountToPay(billPaymentViewModel.maximumAmount)
            // Amounts are compared at scale 2, so "10" against "10.00" is equal, not insufficient;
            // only a strictly larger amount sets the flag.
            it.setInsufficientBalance(
                toBigAmount(2, billPaymentViewModel.maximumAmount) >
                    toBigAmount(2, currentBalance)
            )
            it.setCurrentBalance(currentBalance)
        }

        with(viewDataBinding as SheetBinding) {
            recyclerView.adapter = paymentOptionsAdapter
        }
        // Replaces rather than appends, so each emission becomes the only items in
        // paymentOptionList.
        paymentOptionList.clear()
        paymentOptionList.addAll(options)
        paymentOptionsAdapter.setItems(paymentOptionList)
    }
}
