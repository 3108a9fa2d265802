/*
 * Holds the ChannelSearchResponseData entries returned by a channel search, with an empty list
 * when "result" is absent.
 */
package channel

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

class ChannelSearchResponse: BaseResponse() {
    @SerializedName("result")
    private val result: java.util.ArrayList<ChannelSearchResponseData> = java.util.ArrayList()

    /**
     * Returns the response's own ArrayList, not a copy, so adding or removing entries through it
     * changes this response's equals and hashCode.
     */
    fun getResult(): java.util.ArrayList<ChannelSearchResponseData> {
        return  result
    }

    override fun hashCode(): Int {
        return this.result.hashCode()
    }

    override fun toString(): String {
        return "ChannelSearchResponse(channelSearchResponse=$result)"
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChannelSearchResponse) {
            return false
        }
        return this.result == obj.result
    }
}
