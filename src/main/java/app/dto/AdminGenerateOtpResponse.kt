package app.dto

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

/** The answer to an admin OTP request; [result] carries the generated value. */
data class AdminGenerateOtpResponse(
    @SerializedName("result")
    val result: Result = Result()
) : BaseResponse() {

    data class Result(
        @SerializedName("value")
        val value: String = ""
    )
}
