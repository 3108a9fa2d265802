/*
 * Gson body carrying newMobile and token; deviceType defaults to "ANDROID" unless the caller
 * passes another value.
 */
package app.changenumber2

import com.google.gson.annotations.SerializedName

data class ChangeNumberVerifyOtpRequest(
    @SerializedName("newMobile") private val newMobile: String = "",
    @SerializedName("token") private val token: String = "",
    @SerializedName("deviceType") private val deviceType: String = "ANDROID",
)
