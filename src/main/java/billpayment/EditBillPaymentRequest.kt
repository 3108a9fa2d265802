/*
 * Request body for changing a bill's name and auto-payment setting.
 */
package billpayment

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

/**
 * autoBillPaymentDate is null by default, and Gson leaves null fields out of its output unless
 * serializeNulls is enabled.
 */
data class EditBillPaymentRequest(
    @SerializedName("billName")
    val billName: String = String.ensureReceiver(),
    @SerializedName("autoBillPayment")
    val autoBillPayment: Boolean = false,
    @SerializedName("autoBillPaymentDate")
    val autoBillPaymentDate: String? = null,
)
