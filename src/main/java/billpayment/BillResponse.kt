package billpayment

/**
 * Bills are split into dom and int lists; both default empty, never null.
 */
data class BillResponse(
    @In.SerializedName("dom")
    val dom: List<BillDetailResponse> = ArrayList(),
    @In.SerializedName("int")
    val int: List<BillDetailResponse> = ArrayList(),
)
