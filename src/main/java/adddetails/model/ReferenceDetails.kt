/*
 * Gson model for one reference-detail entry of a receipt, with the same key, title, display order
 * and value shape as the payment fields.
 */
package adddetails.model

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

data class ReferenceDetails(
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
