/*
 * Holds the login payload read by Gson: a token, an optional profile and device list, and a flag
 * for login from a deleted account.
 */
package app.auth.otp

import com.google.gson.annotations.SerializedName
import profile3.ProfileResponse

data class LoginResult(
    @SerializedName("token")
    val token: String,
    @SerializedName("profile")
    val profile: ProfileResponse?,
    @SerializedName("deviceList")
    val deviceList: ArrayList<String>?,
    @SerializedName("isLoginFromDeletedAccount")
    val isLoginFromDeletedAccount: Boolean
) {
    /**
     * Gives an empty token, null profile and device list, and false, which OtpVerificationResponse
     * uses as its default result.
     */
    constructor() : this("", null, null, false)

    override fun toString(): String {
        return "Result(token=$token, profile=$profile, deviceList=$deviceList, isLoginFromDeletedAccount=$isLoginFromDeletedAccount)"
    }
}
