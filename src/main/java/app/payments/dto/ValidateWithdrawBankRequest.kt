package app.payments.dto

import app.ui3.ensureReceiver
import In.b_2

/**
 * Fields default to String.ensureReceiver(), so an omitted field still gets a non-null value.
 */
data class ValidateWithdrawBankRequest(
    @b_2("iban")
    val iban:String = String.ensureReceiver(),
    @b_2("address")
    val address:String = String.ensureReceiver(),
    @b_2("city")
    val city:String = String.ensureReceiver()
)
