/*
 * Gson-named IBAN, address and city fields, each defaulting to String.ensureReceiver() when no
 * value is passed.
 */
package app.payments.dto

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

data class ValidateWithdrawBankRequest(
    @SerializedName("iban")
    val iban:String = String.ensureReceiver(),
    @SerializedName("address")
    val address:String = String.ensureReceiver(),
    @SerializedName("city")
    val city:String = String.ensureReceiver()
)
