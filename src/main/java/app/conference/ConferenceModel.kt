/*
 * Represents one conference inside the active-conferences list, read by Gson from hyphenated keys.
 * Only conferenceId is public. The owner, subject, members and state are private and are used only
 * by equals, hashCode and toString. The member list type allows null entries, which ArrayList
 * equality and hashing accept.
 */
package app.conference

import com.google.gson.annotations.SerializedName

class ConferenceModel(
    @SerializedName("conference-id") val conferenceId: String,
    @SerializedName("owner-user-id") private val ownerUserId: String,
    @SerializedName("subject") private val subject: String,
    @SerializedName("members") private val members: ArrayList<ConfCallMember?>,
) {
    @SerializedName("state")
    private val state = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConferenceModel) return false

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
        return "ConferenceModel(conferenceId=$conferenceId, ownerUserId=$ownerUserId, subject=$subject, state=$state, members=$members)"
    }
}
