package errors

import com.google.gson.annotations.SerializedName

/** The result part of the OTP service's error body. */
data class ErrorDetails(
    @SerializedName("exhaustTimeInterval")
    val exhaustTimeInterval: Long = 0L,
)
