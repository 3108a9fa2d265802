/*
 * Gson model of one bill input field with its length limits and regex. Every parameter has a
 * default, so absent keys keep those defaults; fieldValue and description are var and can be
 * changed after parsing.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class FieldsData(
    @SerializedName("id") val id: String? = "",
    @SerializedName("value") var fieldValue: String? = "",
    @SerializedName("dataType") val dataType:String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("ioid")
    val ioid: Int = 0,
    @SerializedName("maxLength")
    val maxLength: Int = 0,
    @SerializedName("minLength")
    val minLength: Int = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("regex")
    val regex: String? = "",
)
