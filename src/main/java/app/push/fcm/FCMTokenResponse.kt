/*
 * Gson response for the push-token call, adding a nullable result string to what BaseResponse
 * holds; equals and hashCode look at result alone.
 */
package app.push.fcm

import com.google.gson.annotations.SerializedName
import app.util4.ignoreStringCompanion
import app.conference.BaseResponse

class FCMTokenResponse : BaseResponse() {
    @SerializedName("result")
    private val result: String?

    init {
        String.ignoreStringCompanion()
        // Starts empty; Gson may then overwrite it from the JSON, even with null, which hashCode
        // maps to 0.
        result = ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FCMTokenResponse) {
            return false
        }
        if (result != other.result) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = result?.hashCode() ?: 0

    override fun toString(): String = "FCMTokenResponse(result=$result)"
}
