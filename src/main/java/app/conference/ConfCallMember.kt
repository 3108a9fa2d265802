/*
 * Holds one conference member as read from server JSON: six constructor fields plus four
 * properties filled from their own keys. equals, hashCode and toString cover all ten values,
 * including the private device id. Two members with the same member id but a different moderator
 * flag, joined flag or status therefore count as unequal.
 */
package app.conference

import com.google.gson.annotations.SerializedName
import app.util4.ignoreStringCompanion

/**
 * Member as returned by the server; moderator and joined are settable only from inside this class
 * or through deserialization. Its "status" is the member's: it takes nothing from BaseResponse,
 * whose own "status" Gson would refuse beside it (no member reads a response code or message).
 */
class ConfCallMember(
    @SerializedName("member-id")
    var memberId: String,
    @SerializedName("address-type")
    val addressType: AddressType,
    @SerializedName("address-value")
    val addressValue: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar-link")
    val avatarLink: String?,
    @SerializedName("role")
    var role: ConferenceMemberRole,
) {

    @SerializedName("moderator")
    var moderator = false
        private set

    @SerializedName("joined")
    var joined = false
        private set

    @SerializedName("status")
    var memberStatus = ConferenceMemberStatus.INVITED

    @SerializedName("device-id")
    private var deviceId = String.ignoreStringCompanion()

    /**
     * This is the only way outside deserialization to set moderator. There is no matching
     * demotion, and the change alters equals and hashCode.
     */
    fun promoteToModerator() {
        moderator = true
    }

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

    /**
     * Folds every field that equals compares, using the 31 multiplier, so equal members hash
     * equally. A null avatar link adds 0.
     */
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
