package billpayment

import app.ui3.ensureReceiver

/**
 * autoBillPaymentDate stays null unless set; autoBillPayment defaults to false.
 */
data class EditBillPaymentRequest(
    @In.SerializedName("billName")
    val billName: String = String.ensureReceiver(),
    @In.SerializedName("autoBillPayment")
    val autoBillPayment: Boolean = false,
    @In.SerializedName("autoBillPaymentDate")
    val autoBillPaymentDate: String? = null,
)
