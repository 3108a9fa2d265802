/*
 * Builds the JSON body for resending a one-time code. Gson reads the private fields through their
 * SerializedName keys, and the class adds value equality, hashing and a readable string over all
 * five fields.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

class ResendOtpRequest(mobile:String?, userId:String, token:String?, deviceType: String) {

    @SerializedName("mobile")
    private val mobile: String? = mobile

    @SerializedName("userId")
    private val userId: String = userId

    @SerializedName("v2")
    private val v2:Boolean = true

    @SerializedName("token")
    private val token:String? = token

    @SerializedName("deviceType")
    private val deviceType:String = deviceType


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResendOtpRequest) return false

        if (mobile != other.mobile) return false
        if (userId != other.userId) return false
        if (v2 != other.v2) return false
        if (token != other.token) return false
        if (deviceType != other.deviceType) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null mobile, which matches the null handling of
        // token below.
        var result = mobile.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + v2.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + deviceType.hashCode()
        return result
    }

    override fun toString(): String =
        "ResendOtpRequest(mobile=$mobile, userId=$userId, v2=$v2, token=$token, deviceType=$deviceType)"
}
