/*
 * Carries the "result" list of strings from a members response; a missing key leaves an empty list
 * rather than null, and equality and hashing follow the list's contents and their order.
 */
package channel

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

class ChannelMembersResponse: BaseResponse() {
    @SerializedName("result")
    private val result: List<String> = emptyList()

    fun getResult(): List<String> {
        return this.result
    }

    override  fun hashCode(): Int {
        return this.result.hashCode()
    }

    override  fun toString(): String {
        return "ChannelMembersResponse(result=" + this.result + ")"
    }

    override  fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChannelMembersResponse) {
            return false
        }
        return this.result == obj.result
    }
}
