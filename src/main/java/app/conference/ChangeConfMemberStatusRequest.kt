/*
 * Requests a status change for one member of one conference. It holds the two ids and a nested
 * ChangeConfMemberStatus, and equality, hash and text cover all three.
 */
package app.conference

import android.os.Parcel
import android.os.Parcelable

class ChangeConfMemberStatusRequest(
    val conferenceId: String,
    val memberId: String,
    val memberStatusInfo: ChangeConfMemberStatus
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeConfMemberStatusRequest) return false

        if (conferenceId != other.conferenceId) return false
        if (memberId != other.memberId) return false
        if (memberStatusInfo != other.memberStatusInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conferenceId.hashCode()
        result = 31 * result + memberId.hashCode()
        result = 31 * result + memberStatusInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChangeConfMemberStatusRequest(conferenceId=$conferenceId, memberId=$memberId, memberStatusInfo=$memberStatusInfo)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conferenceId)
        dest.writeString(memberId)
        // The nested object appends its own fields after the two ids. The reader therefore takes
        // both ids first and then hands the rest of the parcel to ChangeConfMemberStatus.
        memberStatusInfo.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ChangeConfMemberStatusRequest> {
        override fun createFromParcel(parcel: Parcel): ChangeConfMemberStatusRequest {
            // Kotlin evaluates arguments left to right, which keeps the reads in the written
            // order: conference id, then member id, then the nested status.
            return ChangeConfMemberStatusRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                ChangeConfMemberStatus.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ChangeConfMemberStatusRequest?> {
            return arrayOfNulls(size)
        }
    }
}
