package billpayment

import app.ui3.ensureReceiver

/**
 * Most strings default to empty, but billerCustomName is nullable. An absent logo yields a default
 * Logo instance, while an explicit JSON null may still leave it null. skuCount defaults to 0 and
 * active defaults to false.
 */
data class Billers(
    @In.SerializedName("id")
    val id: String = String.ensureReceiver(),
    @In.SerializedName("billerType")
    val billerType: String = "",
    @In.SerializedName("catalogVersion")
    val catalogVersion: String = "",
    @In.SerializedName("countryCode")
    val countryCode: String = "",
    @In.SerializedName("billerId")
    val billerId: String = "",
    @In.SerializedName("countryName")
    val countryName: String = "",
    @In.SerializedName("billerDescription")
    val billerDescription: String = "",
    @In.SerializedName("billerName")
    val billerName: String = "",
    @In.SerializedName("billerCustomName")
    val billerCustomName: String? = "",
    @In.SerializedName("skuCount")
    val skuCount: Int = 0,
    @In.SerializedName("active")
    val active: Boolean = false,
    @In.SerializedName("logo")
    val logo: Logo? = Logo()
)
