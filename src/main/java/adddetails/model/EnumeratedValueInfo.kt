/*
 * Groups a list of EnumeratedData entries under a single label, as Gson reads them from JSON.
 */
package adddetails.model

import app.util4.empty
import com.google.gson.annotations.SerializedName

data class EnumeratedValueInfo(
    @SerializedName("enumeratedValueInfo")
    val enumeratedValueInfo: ArrayList<EnumeratedData>? = arrayListOf(),
    @SerializedName("label")
    val label: String? = String.empty()
)
