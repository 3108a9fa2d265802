package billpayment

import app.ui3.ensureReceiver

/**
 * The JSON key options maps to result; logoUrl is mutable, unlike the other fields.
 */
data class BillerData(
    @In.SerializedName("options")
    val result: List<BillerAdditionalFields> = ArrayList(),
    @In.SerializedName("showAutoBillPayment")
    val showAutoBillPayment: Boolean = false,
    @In.SerializedName("logoUrl")
    var logoUrl: String? = String.ensureReceiver()
)
