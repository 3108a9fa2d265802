/*
 * Gson request body carrying device type, token and push server, with value equality over all
 * three. The secondary constructor turns a mask and a nullable server into the server field: with
 * mask 5 (5 and 4 = 4) the server is "default" whatever was passed, while with mask 0 the given
 * server is used and a null one throws NullPointerException.
 */
package app.push.fcm

import com.google.gson.annotations.SerializedName

class FcmTokenRequest(
    @field:SerializedName("deviceType")
    private val deviceType: String,
    @field:SerializedName("deviceToken")
    val deviceToken: String,
    @field:SerializedName("pushServer")
    val pushServer: String
) {
    // Device type is always "ANDROID"; bit 4 of mask selects the "default" push server.
    constructor(deviceToken: String, pushServer: String?, mask: Int) :
        this("ANDROID", deviceToken, if ((mask and 4) != 0) "default" else pushServer!!)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FcmTokenRequest) {
            return false
        }
        // Compared too, so a request built with another type never equals one from the secondary
        // constructor.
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
        "FcmTokenRequest(deviceType=$deviceType, deviceToken=$deviceToken, pushServer=$pushServer)"
}
