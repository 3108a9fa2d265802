/*
 * Passes a member's conference status through a Parcel as its constant name: writeToParcel writes
 * name and the creator maps the read string back with valueOf.
 */
package app.conference

import android.os.Parcel
import android.os.Parcelable

enum class ConferenceMemberStatus : Parcelable {
    INVITED, NOTIFIED, ACCEPTED, REJECTED, JOINED, KICKED, LEFT;

    class MemberStatusCreator: Parcelable.Creator<ConferenceMemberStatus> {
        /**
         * Throws if the string read is null or names no constant.
         */
        override fun createFromParcel(parcel: Parcel): ConferenceMemberStatus = ConferenceMemberStatus.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<ConferenceMemberStatus?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConferenceMemberStatus> = MemberStatusCreator()
    }
}
