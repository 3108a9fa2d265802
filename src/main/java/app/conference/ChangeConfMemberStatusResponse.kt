/*
 * Pairs a conference id with the member returned after a status change. The member may be null,
 * and equals, hashCode and toString treat a null member as its own value, hashing to 0.
 */
package app.conference

class ChangeConfMemberStatusResponse(
    val conferenceId: String,
    val confMemberResponse: ConfCallMember?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeConfMemberStatusResponse) return false

        if (conferenceId != other.conferenceId) return false
        if (confMemberResponse != other.confMemberResponse) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conferenceId.hashCode()
        result = 31 * result + (confMemberResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChangeConfMemberStatusResponse(conferenceId=$conferenceId, confMemberResponse=$confMemberResponse)"
    }
}
