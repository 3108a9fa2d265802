/*
 * Gson-mapped model of one linked browser session. Every field is a nullable string that defaults
 * to null, so JSON keys that are missing leave their fields null. Equality is data-class equality
 * over all nine properties.
 */
package app.obratro

import com.google.gson.annotations.SerializedName

data class ObraTroBrowser(
    @SerializedName("id") val id: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("webDeviceId") var webDeviceId: String? = null,
    @SerializedName("browserImageUrl") var browserImageUrl: String? = null,
    @SerializedName("resource") val resource: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("browserAgent") val browserAgent: String? = null)
