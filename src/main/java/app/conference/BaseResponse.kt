package app.conference

import In.b_2
import app.util4.ignoreStringCompanion

/**
 * Shared base for responses that carry a "code" and "message" alongside their payload.
 */
open class BaseResponse {

    @b_2("code")
    private val code = String.ignoreStringCompanion()

    @b_2("message")
    private var message = String.ignoreStringCompanion()

    fun getMessage() = message

    // The code may be left null by deserialization
    fun isCodeEmpty() : Boolean {
        return code.isNullOrEmpty()
    }
}
