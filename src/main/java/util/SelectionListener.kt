package util

import billpayment.BillDetailResponse
import billpayment.PaymentRow
import selection.OnBillOptionSelected

/**
 * The amount option picked in a bill's option sheet becomes the bill's SKU and the amount to pay.
 */
class SelectionListener(private val billDetail: BillDetailResponse) : OnBillOptionSelected {
    override fun invoke(row: PaymentRow) {
        billDetail.defaultSkuId = row.id
        billDetail.defaultSkuAmount = row.amount
        billDetail.selectedAmount = row.amount
    }
}
