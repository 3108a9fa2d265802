/*
 * Gson request body for a device's push-token registration, holding the token and push server
 * given by the caller plus a device type fixed to "android". equals, hashCode and toString all
 * cover those three fields.
 */
package app.push.fcm

import com.google.gson.annotations.SerializedName

class CPFcmTokenRequest(
    @field:SerializedName("deviceToken")
    private val deviceToken: String,
    @field:SerializedName("pushServer")
    private val pushServer: String
) {
    /**
     * Having no constructor parameter, it is "android" in every instance, so two requests can
     * differ only in token or server.
     */
    @SerializedName("deviceType")
    private val deviceType: String = "android"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CPFcmTokenRequest) {
            return false
        }
        if (deviceType != other.deviceType) {
            return false
        }
        if (deviceToken != other.deviceToken) {
            return false
        }
        if (pushServer != other.pushServer) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = deviceType.hashCode()
        result = result * 31 + deviceToken.hashCode()
        return result * 31 + pushServer.hashCode()
    }

    override fun toString(): String =
        "CPFcmTokenRequest(deviceType=$deviceType, deviceToken=$deviceToken, pushServer=$pushServer)"
}
