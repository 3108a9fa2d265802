/*
 * One record with id, name, custom name and created and updated timestamps kept as raw strings,
 * plus its Billers entries in a mutable ArrayList that defaults to empty.
 */
package billpayment

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

data class BillerResponse(
    @SerializedName("id")
    val id: String = String.ensureReceiver(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("customName")
    val customName: String = "",
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("updatedAt")
    val updatedAt: String = "",
    @SerializedName("billers")
    val billers: ArrayList<Billers> = ArrayList()
)
