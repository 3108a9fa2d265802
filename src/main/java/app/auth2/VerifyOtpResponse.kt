package app.auth2

import com.google.gson.annotations.SerializedName
import api.ApiResponse

/**
 * The result defaults to an all-default VerifyOtpResult, so reading result never needs a null
 * check.
 */
data class VerifyOtpResponse(
    @field:SerializedName("result") val result: VerifyOtpResult = VerifyOtpResult()
) : ApiResponse()
