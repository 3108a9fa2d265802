/*
 * Image address and alternative text for a biller logo, both defaulting to String.ensureReceiver()
 * when absent.
 */
package billpayment

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

data class BillerLogo(
    @SerializedName("url")
    val url: String = String.ensureReceiver(),
    @SerializedName("altText")
    val altText: String = String.ensureReceiver()
)
