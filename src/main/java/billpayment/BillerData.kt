/*
 * Biller options, an auto-payment flag and a logo address.
 */
package billpayment

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

/**
 * The JSON array "options" maps to the property result; showAutoBillPayment defaults to false and
 * logoUrl may be null.
 */
data class BillerData(
    @SerializedName("options")
    val result: List<BillerAdditionalFields> = ArrayList(),
    @SerializedName("showAutoBillPayment")
    val showAutoBillPayment: Boolean = false,
    @SerializedName("logoUrl")
    var logoUrl: String? = String.ensureReceiver()
)
