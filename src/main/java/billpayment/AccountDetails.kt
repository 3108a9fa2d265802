/*
 * Maps a short bill account summary from JSON, with auto-payment settings and the biller's name.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * All fields are read-only and non-null by type.
 */
data class AccountDetails (

	@SerializedName("id")
	val id : String = "",
	@SerializedName("billName")
	val billName : String = "",
	@SerializedName("billerName")
	val billerName : String = "",
	@SerializedName("autoBillPayment")
	val autoBillPayment : Boolean = false,
	@SerializedName("autoBillPaymentDate")
	val autoBillPaymentDate : String = "",
	@SerializedName("showSku")
	val showSku : Boolean = false
)
