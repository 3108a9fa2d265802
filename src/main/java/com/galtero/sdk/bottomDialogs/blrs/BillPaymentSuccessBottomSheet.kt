/*
 * Shows the result of a bill payment as a full-screen sheet that back press and outside touches
 * cannot close. The caller sets payBillAccountResponse, and may set onOkButtonClicked, before the
 * UI is built. The response message becomes the title, and its detail rows fill
 * billDetailsRecyclerView through a new TransferHistoryAdapter. The close button just dismisses,
 * while the done button runs the callback first.
 */
package com.galtero.sdk.bottomDialogs.blrs

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DiffUtil
import app.history.TransferHistoryAdapter
import billpayment.PayBillResponse
import com.galtero.sdk.R
import app.binding2.BillPaymentSuccessDialogBinding
import app.billpayment.confirm.PaymentViewModel as ConfirmViewModel
import javax.inject.Inject
import app.focus.setClickFunction

class BillPaymentSuccessBottomSheet :
    Hilt_BillPaymentSuccessBottomSheet<BillPaymentSuccessDialogBinding>(BillPaymentSuccessDialogBindingInflater()) {

    /** Builds the sheet's binding; the form of inflater the Hilt base takes. */
    class BillPaymentSuccessDialogBindingInflater : (LayoutInflater) -> BillPaymentSuccessDialogBinding {
        override fun invoke(inflater: LayoutInflater): BillPaymentSuccessDialogBinding =
            BillPaymentSuccessDialogBinding.inflate(inflater)
    }

    @Inject
    lateinit var viewModel: ConfirmViewModel

    /**
     * Must be assigned before initUserInterface runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payBillAccountResponse: PayBillResponse

    var onOkButtonClicked: () -> Unit = {}


    @SuppressLint("UseKtx")
    override fun initUserInterface(view: View) {


        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                attributes?.apply {
                    windowAnimations = R.style.bottomSheetTheme
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }
                setCanceledOnTouchOutside(false)
            }
            setCancelable(false)
        }



        viewDataBinding.apply {

            txtTitle.text = payBillAccountResponse.message

            // When result or its response is null, this call attaches no adapter to
            // billDetailsRecyclerView.
            payBillAccountResponse.result?.response?.let { billDetails ->

                val adapter = TransferHistoryAdapter()

                // The diff is computed before the clear below because the callback reads
                // adapter.items; the result is applied only once the new rows are in place.
                val diffResult = DiffUtil.calculateDiff(
                    adapter.TransferDiffCallback(adapter.items, billDetails)
                )

                adapter.items.clear()
                adapter.items.addAll(billDetails)

                diffResult.dispatchUpdatesTo(adapter)

                billDetailsRecyclerView.adapter = adapter
            }


            // Both buttons dismiss, since touching outside and back press are disabled above; the
            // done button also runs the OK callback.
            btnDismiss.setClickFunction {
                dismiss()
            }
            btnDone.setClickFunction {
                onOkButtonClicked()
                dismiss()
            }

        }


    }
}
