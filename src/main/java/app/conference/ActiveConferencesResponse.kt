/*
 * Wraps the server's list of conferences, which Gson reads from the "data" key. Equality, hash and
 * text use only that list, so the inherited status and message are ignored.
 */
package app.conference

import com.google.gson.annotations.SerializedName

class ActiveConferencesResponse : BaseResponse() {
    @SerializedName("data")
    val conferences: ArrayList<ConferenceModel>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveConferencesResponse) return false

        if (conferences != other.conferences) return false

        return true
    }

    override fun hashCode(): Int {
        return conferences?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActiveConferencesResponse(data=$conferences)"
    }
}
