/*
 * Gson-mapped entry holding id, label, value and field strings; label alone has no default and
 * must be passed.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

data class DeliveryOptionsServices(
    @SerializedName("id") val id: String? = null,
    @SerializedName("label") val label: String?,
    @SerializedName("value") val value: String? = null,
    @SerializedName("field") val field: String? = null
)
