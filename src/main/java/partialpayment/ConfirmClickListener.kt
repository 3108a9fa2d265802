package partialpayment

import android.view.View
import com.galtero.sdk.databinding.DialogPartialPaymentBottomSheetBinding
import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet

/**
 * Confirm button of the partial payment sheet: an entered amount becomes the bill's partial amount,
 * the bill is marked as partially paid and handed to onBillSelected, and the sheet closes. With no
 * amount entered nothing happens.
 */
class ConfirmClickListener(
    private val binding: DialogPartialPaymentBottomSheetBinding,
    private val sheet: PartialPaymentBottomSheet
) : (View) -> Unit {
    override fun invoke(view: View) {
        val amount = binding.amountInput.text?.toString()?.trim().orEmpty()
        if (amount.isEmpty()) return
        val bill = sheet.selectedBill
        bill.partialAmount = amount
        bill.isPartialPaymentClicked = true
        sheet.onBillSelected?.invoke(bill)
        sheet.dismiss()
    }
}
