/*
 * Carries a group or channel invite link's details between Android components as a Parcelable.
 * Every field except isFromChannel is a nullable string. The flag is written as an int, 1 for true
 * and 0 for false.
 */
package com.app.velvilix.conversation.main.entities

import android.os.Parcel
import android.os.Parcelable

data class GroupInviteLinkInfo(
    val name: String?,
    val description: String?,
    var createdBy: String?,
    var totalParticipants: String?,
    val groupLinkId: String?,
    val roomId: String?,
    val roomProfilePhotoUrl: String?,
    val roomDescription: String?,
    val isFromChannel: Boolean = false
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupInviteLinkInfo> = object : Parcelable.Creator<GroupInviteLinkInfo> {
            // Fields are read by position. Adding or reordering a property needs the same change
            // here and in writeToParcel, or values shift into the wrong fields.
            override fun createFromParcel(parcelable: Parcel) = GroupInviteLinkInfo(
                parcelable.readString(), // name
                parcelable.readString(),// description
                parcelable.readString(),// createdBy
                parcelable.readString(),// totalParticipants
                parcelable.readString(),// groupLinkId
                parcelable.readString(),// roomId
                parcelable.readString(),// roomProfilePhotoUrl
                parcelable.readString(),// roomDescription
                parcelable.readInt() != 0,// isFromChannel
            )

            // Used when the platform unparcels arrays, and every slot starts null.
            override fun newArray(size: Int): Array<GroupInviteLinkInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means there are no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(createdBy)
        dest.writeString(totalParticipants)
        dest.writeString(groupLinkId)
        dest.writeString(roomId)
        dest.writeString(roomProfilePhotoUrl)
        dest.writeString(roomDescription)
        // The reader treats any nonzero int as true.
        dest.writeInt(if (isFromChannel) 1 else 0)
    }
}
