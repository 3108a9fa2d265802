package app.payments.dto

import app.ui3.ensureReceiver
import In.b_2
import java.io.Serializable

/**
 * Serializable, so each title/value pair can travel with the Serializable response.
 */
data class ValidateWithdrawDetails(
    @b_2("title")
    val title:String = String.ensureReceiver(),
    @b_2("value")
    val value:String = String.ensureReceiver(),

): Serializable
