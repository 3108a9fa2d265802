/*
 * One biller option with an id, a description and its field definitions; id defaults to
 * String.ensureReceiver() and fieldsData to an empty list.
 */
package billpayment

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

data class BillerAdditionalFields(
    @SerializedName("id")
    val id: String? = String.ensureReceiver(),
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("fieldsData")
    val fieldsData: List<FieldsData> = ArrayList()
)
