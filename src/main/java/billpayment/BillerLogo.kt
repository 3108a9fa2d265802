package billpayment

import app.ui3.ensureReceiver

/**
 * Both fields are non-null and use ensureReceiver defaults when absent.
 */
data class BillerLogo(
    @In.SerializedName("url")
    val url: String = String.ensureReceiver(),
    @In.SerializedName("altText")
    val altText: String = String.ensureReceiver()
)
