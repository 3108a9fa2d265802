package app.auth.otp

import json.JsonName
import profile3.ProfileResponse

internal data class LoginResult(
    @JsonName("token")
    val token: String,
    @JsonName("profile")
    val profile: ProfileResponse?,
    @JsonName("deviceList")
    val deviceList: ArrayList<String>?,
    @JsonName("isLoginFromDeletedAccount")
    val isLoginFromDeletedAccount: Boolean
) {
    /**
     * This builds an empty result: blank token, null profile and deviceList, and false for the
     * deleted-account flag.
     */
    constructor() : this("", null, null, false)

    override fun toString(): String {
        // The output is labelled Result rather than LoginResult.
        return "Result(token=$token, profile=$profile, deviceList=$deviceList, isLoginFromDeletedAccount=$isLoginFromDeletedAccount)"
    }
}
