/*
 * Describes one conference as returned by the server: its id, owner, subject, state and member
 * list, on top of the inherited BaseResponse fields. equals and hashCode use only these five
 * fields and skip the inherited status and message. Two responses about the same conference with
 * different status flags therefore count as equal. Members are compared as a list, in order.
 */
package app.conference

import com.google.gson.annotations.SerializedName

class ConferenceInfoResponse(
    @SerializedName("conference-id")
    var conferenceId: String,

    @SerializedName("owner-user-id")
    private var ownerUserId: String,

    @SerializedName("subject")
    var subject: String,

    @SerializedName("state")
    private var state: String,

    @SerializedName("members")
    var members: ArrayList<ConfCallMember>,
) : BaseResponse() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConferenceInfoResponse) return false

        if (conferenceId != other.conferenceId) return false
        if (ownerUserId != other.ownerUserId) return false
        if (subject != other.subject) return false
        if (state != other.state) return false
        if (members != other.members) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conferenceId.hashCode()
        result = 31 * result + ownerUserId.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + members.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConferenceInfoResponse(conferenceId=$conferenceId, ownerUserdId=$ownerUserId, subject=$subject, state=$state, members=$members)"
    }
}
