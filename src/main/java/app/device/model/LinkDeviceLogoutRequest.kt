/*
 * Carries the five string fields of a linked-device logout request, each serialized by Gson under
 * its own property name.
 */
package app.device.model

import com.google.gson.annotations.SerializedName

data class LinkDeviceLogoutRequest(
    @SerializedName("type") val type: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("omemoDeviceId") val omemoDeviceId: String,
    @SerializedName("primaryResourceId") val primaryResourceId: String,
    @SerializedName("deviceResourceId") val deviceResourceId: String
)
