package adddetails.model

import app.ui3.ensureReceiver
import In.b_2

/**
 * Same shape as PaymentFields and ReferenceDetails; missing keys fall back to defaults.
 */
data class TransactionFields(
    @b_2("fieldName")
    val fieldName: String = "",
    @b_2("fieldTitle")
    val fieldTitle: String = "",
    @b_2("displayOrder")
    val displayOrder: Int = 0,
    @b_2("fieldValue")
    val fieldValue: String = "",
) {
    init {
        String.ensureReceiver()
    }
}
