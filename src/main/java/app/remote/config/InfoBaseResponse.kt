package app.remote.config

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

class InfoBaseResponse : BaseResponse() {
    /**
     * Defaults to an empty Result rather than null, but the nullable type still admits an
     * explicit null.
     */
    @SerializedName("result")
    var result: Result? = Result()


    /**
     * Only result is compared. Any state inherited from BaseResponse is ignored by equals and
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoBaseResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = result?.hashCode() ?: 0
        return result1
    }

    override fun toString(): String {
        return "InfoBaseResponse(result=$result)"
    }
}
