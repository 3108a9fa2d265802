package app.billpayment3

import billpayment.PaymentRow

/** Handles a tap on one amount option row. */
fun interface BillOptionClickListener {
    fun invoke(row: PaymentRow)
}
