/*
 * Maps a SKU as an id and a description, both empty by default.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class Sku(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("description")
    val description: String = ""
)
