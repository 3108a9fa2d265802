package errors

import com.google.gson.annotations.SerializedName

/**
 * The error body of the OTP service when too many codes were asked for: the message to show and, in
 * result, how long (seconds) the user must wait.
 */
class ErrorResponse(
    @SerializedName("result")
    val result: ErrorDetails = ErrorDetails(),
) {
    @SerializedName("message")
    var message: String = ""
}
