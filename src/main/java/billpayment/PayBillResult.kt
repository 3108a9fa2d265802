/*
 * Pairs a transaction id with a nullable list of BillDetail entries, empty by default.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class PayBillResult (
	@SerializedName("response") val response : ArrayList<BillDetail>? = arrayListOf(),
	@SerializedName("transactionId") val transactionId : String = ""
)
