package app.billpayment3

import billpayment.BillDetailResponse

/** Passes the item at [index], read from [BillPaymentAdapter.items], to [BillPaymentAdapter.toggleSelection]. */
class OptionClickHandler(
    private val host: BillPaymentAdapter, private val index: Int,
) : (BillDetailResponse) -> Unit {
    /**
     * The passed option is ignored; items[index] is read when invoked and throws if out of range.
     */
    override fun invoke(option: BillDetailResponse) = host.toggleSelection(host.items[index], index)
}
