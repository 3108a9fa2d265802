/*
 * Carries one value and label pair that Gson reads from matching JSON keys.
 */
package adddetails.model

import app.util4.empty
import com.google.gson.annotations.SerializedName

data class EnumeratedData(

    @SerializedName("value")
    val value: String? = String.empty(),
    @SerializedName("label")
    val label: String? = String.empty()
)
