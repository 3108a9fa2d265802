package app.conference

import com.google.gson.annotations.SerializedName
import app.util4.ignoreStringCompanion

/**
 * Shared base for responses that carry a "code" and "message" alongside their payload.
 */
open class BaseResponse {

    @SerializedName("code")
    private val code = String.ignoreStringCompanion()

    /** Read as `message` (Kotlin) as well as through [getMessage]. */
    @SerializedName("message")
    @get:JvmName("messageValue")
    var message = String.ignoreStringCompanion()
        private set

    /** Whether the server handled the request (callers check it before reading the result). */
    @SerializedName("status")
    val status: Boolean = false

    fun getMessage() = message

    // The code may be left null by deserialization
    fun isCodeEmpty() : Boolean {
        return code.isNullOrEmpty()
    }
}
