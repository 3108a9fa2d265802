package app.billpayment3

import billpayment.BillDetailResponse

/**
 * Passes the item at adapter-index [index], read from the host's items when invoked,
 * to [BillPaymentAdapter.toggleSelection].
 */
class OptionSelectHandler(
    private val host: BillPaymentAdapter, private val index: Int,
) : (BillDetailResponse) -> Unit {
    /**
     * The argument is unused; the item is whatever sits at index when invoked, and an out-of-range
     * index throws.
     */
    override fun invoke(option: BillDetailResponse) = host.toggleSelection(host.items[index], index)
}
