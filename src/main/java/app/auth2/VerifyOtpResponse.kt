package app.auth2

import com.google.gson.annotations.SerializedName
import api.ApiResponse

/**
 * The result defaults to an all-default VerifyOtpResult, so reading result never needs a null
 * check. code is the server's session code (DeviceLinkFlow compares it with DEVICE_NOT_TRUSTED).
 */
data class VerifyOtpResponse(
    @field:SerializedName("result") val result: VerifyOtpResult = VerifyOtpResult(),
    @field:SerializedName("code") val code: Int = 0
) : ApiResponse()
