package billpayment

import app.ui3.ensureReceiver

/**
 * Only id uses ensureReceiver; the other strings default to empty, and billers is a mutable
 * ArrayList.
 */
data class BillerResponse(
    @In.SerializedName("id")
    val id: String = String.ensureReceiver(),
    @In.SerializedName("name")
    val name: String = "",
    @In.SerializedName("customName")
    val customName: String = "",
    @In.SerializedName("createdAt")
    val createdAt: String = "",
    @In.SerializedName("updatedAt")
    val updatedAt: String = "",
    @In.SerializedName("billers")
    val billers: ArrayList<Billers> = ArrayList()
)
