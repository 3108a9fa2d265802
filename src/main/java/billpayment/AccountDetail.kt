/*
 * Holds one bill account read from JSON through Gson, with each key named in its annotation.
 * Amounts, rates, charges and the due date stay as strings, so any arithmetic or date handling
 * must parse them elsewhere.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an absent key keeps its default. showSku, isEnabled,
 * isInternationalBill and isCustomAmountRequired are var and can be changed after parsing.
 */
data class AccountDetail (

	@SerializedName("id") val id : String? = "",
	@SerializedName("billName") val billName : String? = "",
	@SerializedName("showSku") var showSku : Boolean = false,
	@SerializedName("billDueAmount") val billDueAmount : String? = "",
	@SerializedName("billDueDate") val billDueDate : String? = "",
	@SerializedName("isEnabled") var isEnabled : Boolean = false,
	@SerializedName("isInternationalBill") var isInternationalBill : Boolean = false,
	@SerializedName("balance") val balance : String? = "",
	@SerializedName("fxRate") val fxRate : String? = "",
	@SerializedName("fxAmount") val fxAmount : String? = "",
	@SerializedName("baseCurrency") val baseCurrency : String? = "",
	@SerializedName("targetCurrency") val targetCurrency : String? = "",
	@SerializedName("isCustomAmountRequired") var isCustomAmountRequired : Boolean? = false,
	@SerializedName("serviceCharge") val serviceCharge : String? = "",
	@SerializedName("vatOnCharges") val vatOnCharges : String? = "",
	@SerializedName("defaultServiceCharge") val defaultServiceCharge : String? = "",
	@SerializedName("defaultSkuId") val defaultSkuId : String? = ""

)
