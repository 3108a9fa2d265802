/*
 * Converts a bill's due amount text to a Double, giving null when it is absent or not numeric.
 */
package dashboard

import billpayment.BillDetailResponse

class AmountToDoubleMapper : Function1<BillDetailResponse, Double?> {
    override fun invoke(billDetail: BillDetailResponse): Double? {
        return billDetail.billDueAmount?.toDoubleOrNull()
    }
}
