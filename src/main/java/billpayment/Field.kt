/*
 * Gson model of one fieldId/value pair; absent keys stay empty strings.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class Field(
    @SerializedName("fieldId")
    val fieldId: String = "",
    @SerializedName("value")
    val value: String = ""
)
