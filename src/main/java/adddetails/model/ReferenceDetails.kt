package adddetails.model

import app.ui3.ensureReceiver
import In.b_2

/**
 * Same shape as PaymentFields; defaults fill in any key the payload omits.
 */
data class ReferenceDetails(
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
     * Called on every construction, including copy().
     */
    init {
        String.ensureReceiver()
    }
}
