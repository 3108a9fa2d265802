package selection

import billpayment.PaymentRow

/** Told which amount option of a bill the user picked. */
fun interface OnBillOptionSelected {
    fun invoke(row: PaymentRow)
}
