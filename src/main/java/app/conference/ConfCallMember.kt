package app.conference

import In.b_2
import app.util4.ignoreStringCompanion

/**
 * Member as returned by the server; moderator and joined are settable only from inside this class
 * or through deserialization.
 */
class ConfCallMember(
    @b_2("member-id")
    var memberId: String,
    @b_2("address-type")
    val addressType: AddressType,
    @b_2("address-value")
    val addressValue: String,
    @b_2("name")
    val name: String,
    @b_2("avatar-link")
    val avatarLink: String?,
    @b_2("role")
    var role: ConferenceMemberRole,
) : BaseResponse() {

    @b_2("moderator")
    var moderator = false
        private set

    @b_2("joined")
    var joined = false
        private set

    @b_2("status")
    var memberStatus = ConferenceMemberStatus.INVITED

    @b_2("device-id")
    private var deviceId = String.ignoreStringCompanion()

    fun promoteToModerator() {
        moderator = true
    }

    /**
     * Equality covers every field, including the mutable ones, so a member changes hash once
     * memberId, role, status or moderator change; avoid keeping one in a hash set while mutating
     * it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfCallMember) return false

        if( moderator != other.moderator) return false

        if (memberId != other.memberId) return false
        if (addressType != other.addressType) return false
        if (addressValue != other.addressValue) return false
        if (name != other.name) return false
        if (avatarLink != other.avatarLink) return false
        if (role != other.role) return false
        if (joined != other.joined) return false
        if (memberStatus != other.memberStatus) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = moderator.hashCode()
        result = 31 * result + memberId.hashCode()
        result = 31 * result + addressType.hashCode()
        result = 31 * result + addressValue.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (avatarLink?.hashCode() ?: 0)
        result = 31 * result + role.hashCode()
        result = 31 * result + joined.hashCode()
        result = 31 * result + memberStatus.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfCallMember(moderator=$moderator, memberId=$memberId, addressType=$addressType, addressValue=$addressValue, name=$name, avatar=$avatarLink, role=$role, joined=$joined, memberStatus=$memberStatus, deviceId=$deviceId)"
    }
}
