package api

import com.google.gson.annotations.SerializedName

/**
 * Status and server message that every response body carries; each response type adds its own
 * result.
 */
open class ApiResponse {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("message")
    var message: String = ""
}
