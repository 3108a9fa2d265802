/*
 * Wraps the "result" object of a channel lookup on top of BaseResponse; equals, hashCode and
 * toString here look only at that result, not at anything inherited from BaseResponse.
 */
package channel

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

class ChannelInfoResponse: BaseResponse() {
    @SerializedName("result")
    private val result: ChannelResult = ChannelResult()

    fun getResult(): ChannelResult {
        return this.result
    }

    override fun hashCode(): Int {
        return this.result.hashCode()
    }

    override fun toString(): String {
        return "ChannelInfoResponse(result=$result)"
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChannelInfoResponse) {
            return false
        }
        return this.result == obj.result
    }
}
