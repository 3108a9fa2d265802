/*
 * Models the API reply that carries a TokenInfoData under the result key, on top of the
 * ApiResponse base type.
 */
package app.config2

import com.google.gson.annotations.SerializedName
import api.ApiResponse

class TalbevoLeanTokenResponse (
    @SerializedName("result")
    var result: TokenInfoData
): ApiResponse() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalbevoLeanTokenResponse) return false
        // Equality and the hash rest only on result, so anything inherited from ApiResponse is
        // ignored.
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        return result.hashCode()
    }

    override fun toString(): String {
        return "TalbevoLeanTokenResponse(result=$result)"
    }
}
