/*
 * Request body adding a withdrawal bank account by IBAN, address and city, each empty by default.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class AddWithdrawBankAccountRequest(
    @SerializedName("iban") val iban: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("city") val city: String = ""
)
