/*
 * Gson model for one payment field of a receipt: key, display title, sort position and value, each
 * defaulting to empty text or zero.
 */
package adddetails.model

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

data class PaymentFields(
    @SerializedName("fieldName")
    val fieldName: String = "",
    @SerializedName("fieldTitle")
    val fieldTitle: String = "",
    @SerializedName("displayOrder")
    val displayOrder: Int = 0,
    @SerializedName("fieldValue")
    val fieldValue: String = "",
) {
    init {
        String.ensureReceiver()
    }
}
