/*
 * One title and value entry of the withdraw validation result, Serializable like the response that
 * holds it.
 */
package app.payments.dto

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateWithdrawDetails(
    @SerializedName("title")
    val title:String = String.ensureReceiver(),
    @SerializedName("value")
    val value:String = String.ensureReceiver(),

): Serializable
