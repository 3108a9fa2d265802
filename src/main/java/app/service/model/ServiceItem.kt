/*
 * Holds one service entry's Gson-mapped fields and overrides hashCode and toString. Equals stays
 * the generated one over all six properties, which agrees with a hashCode mixing the same six.
 */
package app.service.model

import com.google.gson.annotations.SerializedName

data class ServiceItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("drawableRes")
    val drawableRes: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("isEnabled")
    val isEnabled: Boolean
) {
    // Hashing and string form follow the serialized field order, not the constructor order.
    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 before adding the next field, so two items
        // with swapped field values still hash differently.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + drawableRes.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return 31 * result + message.hashCode()
    }

    /**
     * Lists the fields in the same order hashCode mixes them.
     */
    override fun toString(): String =
        "ServiceItem(id=$id, title=$title, drawableRes=$drawableRes, type=$type, isEnabled=$isEnabled, message=$message)"
}
