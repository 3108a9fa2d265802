/*
 * Passes a member role, MEMBER or MODERATOR, through a Parcel by its constant name: writeToParcel
 * writes name and the creator reads it back with valueOf.
 */
package app.conference

import android.os.Parcel
import android.os.Parcelable

enum class ConferenceMemberRole : Parcelable {
    MEMBER, MODERATOR;

    class MemberRoleCreator: Parcelable.Creator<ConferenceMemberRole> {
        /**
         * valueOf throws on a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): ConferenceMemberRole = ConferenceMemberRole.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<ConferenceMemberRole?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConferenceMemberRole> = MemberRoleCreator()
    }
}
