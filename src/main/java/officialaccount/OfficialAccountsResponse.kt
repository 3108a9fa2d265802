/*
 * Gson response that adds an optional list of official accounts to BaseResponse.
 */
package officialaccount

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

class OfficialAccountsResponse : BaseResponse() {

    @SerializedName("result")
    val result: List<OfficialAccountDataItem>? = null

    override fun toString(): String = """OfficialAccountsResponse(result=$result)"""

    /**
     * Equality and hashCode compare only result and nothing from BaseResponse; a null result
     * hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfficialAccountsResponse) {
            return false
        }
        if (result != other.result) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = result?.hashCode() ?: 0
}
