/*
 * Carries the conference and member ids for revoking a member; writeToParcel and the creator must
 * agree on field order.
 */
package app.conference

import android.os.Parcel
import android.os.Parcelable

data class RevokeMemberRequest (
    val conferenceId : String,
    val memberId : String
) : Parcelable {

    class RevokeMemberRequestCreator: Parcelable.Creator<RevokeMemberRequest> {
        /**
         * Positional read: conferenceId then memberId, exactly as writeToParcel writes them, with
         * !! throwing if either string is null.
         */
        override fun createFromParcel(parcel: Parcel): RevokeMemberRequest = RevokeMemberRequest(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<RevokeMemberRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conferenceId)
        dest.writeString(memberId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RevokeMemberRequest> = RevokeMemberRequestCreator()
    }
}
