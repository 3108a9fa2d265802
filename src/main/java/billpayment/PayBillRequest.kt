/*
 * Carries a transaction id and an optional status, which stays null unless set.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class PayBillRequest (

	@SerializedName("transactionId") val transactionId : String = "",
	@SerializedName("status") val status : String? = null
)
