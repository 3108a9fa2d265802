/*
 * One biller entry: identifiers, country code and name, type, catalog version, descriptions,
 * display names, an item count, an active flag and an optional Logo.
 */
package billpayment

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

/**
 * Only billerCustomName and logo are nullable; skuCount defaults to 0, active to false and logo to
 * a new Logo() when the key is absent, but an explicit JSON null still yields null for those two.
 */
data class Billers(
    @SerializedName("id")
    val id: String = String.ensureReceiver(),
    @SerializedName("billerType")
    val billerType: String = "",
    @SerializedName("catalogVersion")
    val catalogVersion: String = "",
    @SerializedName("countryCode")
    val countryCode: String = "",
    @SerializedName("billerId")
    val billerId: String = "",
    @SerializedName("countryName")
    val countryName: String = "",
    @SerializedName("billerDescription")
    val billerDescription: String = "",
    @SerializedName("billerName")
    val billerName: String = "",
    @SerializedName("billerCustomName")
    val billerCustomName: String? = "",
    @SerializedName("skuCount")
    val skuCount: Int = 0,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("logo")
    val logo: Logo? = Logo()
)
