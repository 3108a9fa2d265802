/*
 * Groups bill entries into four lists read from the keys dom, int, upcomingBills and pastBills.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to empty, so a missing key gives an empty list rather than null.
 */
data class BillResponse(
    @SerializedName("dom")
    val dom: List<BillDetailResponse> = ArrayList(),
    @SerializedName("int")
    val int: List<BillDetailResponse> = ArrayList(),
    @SerializedName("upcomingBills")
    val upcomingBills: List<BillDetailResponse> = ArrayList(),
    @SerializedName("pastBills")
    val pastBills: List<BillDetailResponse> = ArrayList(),
)
