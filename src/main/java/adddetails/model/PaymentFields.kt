package adddetails.model

import app.ui3.ensureReceiver
import In.b_2

/**
 * Every field has a default, so a missing key yields an empty string or zero order.
 */
data class PaymentFields(
    @b_2("fieldName")
    val fieldName: String = "",
    @b_2("fieldTitle")
    val fieldTitle: String = "",
    @b_2("displayOrder")
    val displayOrder: Int = 0,
    @b_2("fieldValue")
    val fieldValue: String = "",
) {
    /**
     * Runs on each construction; what ensureReceiver does is not shown here.
     */
    init {
        String.ensureReceiver()
    }
}
