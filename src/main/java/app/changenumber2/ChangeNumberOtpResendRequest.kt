/*
 * Gson-serialized newMobile and otpType fields; otpType defaults to "sms", the lowercased name of
 * OtpType.SMS.
 */
package app.changenumber2

import com.google.gson.annotations.SerializedName

data class ChangeNumberOtpResendRequest(
    @SerializedName("newMobile")
    private val newMobile: String = "",
    @SerializedName("otpType")
    private val otpType: String = OtpType.SMS.toString().lowercase(),
)
