package app.conference

import com.google.gson.annotations.SerializedName
import app.util4.ignoreStringCompanion

/**
 * Shared base for responses that carry a "code" and "message" alongside their payload.
 */
open class BaseResponse {

    @SerializedName("code")
    private val code = String.ignoreStringCompanion()

    @SerializedName("message")
    private var message = String.ignoreStringCompanion()

    /** Whether the server handled the request (callers check it before reading the result). */
    @SerializedName("status")
    val status: Boolean = false

    fun getMessage() = message

    // The code may be left null by deserialization
    fun isCodeEmpty() : Boolean {
        return code.isNullOrEmpty()
    }
}
