/*
 * Shows a bottom sheet for the bill the caller puts in selectedBill, and the sheet can't be
 * cancelled by back press or an outside tap. On setup it collects UI events for the view's
 * lifetime, wires the close icon and confirm button to their listeners, and asks the view model to
 * fetch the bill when it has an id.
 */
package com.galtero.sdk.ui.billPayments.fragments.partialBillPayment

import partialpayment.ConfirmClickListener
import partialpayment.DismissClickListener
import app.billpayment2.BillPaymentViewModel as PaymentResult
import partialpayment.observeUiEvents
import billpayment.BillDetailResponse
import billpayment.BillPaymentExchangeRateModel
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galtero.sdk.base.BaseBottomSheetDialogFragment
import com.galtero.sdk.databinding.DialogPartialPaymentBottomSheetBinding
import dagger.hilt.android.AndroidEntryPoint
import app.focus.setClickFunction
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PartialPaymentBottomSheet :
    Hilt_PartialPaymentBottomSheet<DialogPartialPaymentBottomSheetBinding>(
        DialogPartialPaymentBottomSheetBinding::inflate
    ) {

    /**
     * Must be assigned before the view is set up, because initUserInterface reads it; an unset
     * value throws UninitializedPropertyAccessException.
     */
    lateinit var selectedBill: BillDetailResponse
    var onBillSelected: ((BillDetailResponse) -> Unit)? = null
    val viewModel: PaymentResult by viewModels()
    var sheetCallback: BillPaymentExchangeRateModel? = null
    var onDismiss: (() -> Unit)? = null

    override fun initUserInterface(view: View) {
        // Runs in the view lifecycle scope, so collection is cancelled when the view is destroyed
        // and starts again if the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch { observeUiEvents() }

        dialog?.setCancelable(false)

        viewDataBinding.apply {
            closeIcon.setClickFunction(DismissClickListener(this@PartialPaymentBottomSheet, 0))
            confirmButton.setClickFunction(ConfirmClickListener(this, this@PartialPaymentBottomSheet))
        }

        // The view model is only touched when the bill has an id to load
        selectedBill.id?.let { viewModel.fetchBill(it) }
    }

}
