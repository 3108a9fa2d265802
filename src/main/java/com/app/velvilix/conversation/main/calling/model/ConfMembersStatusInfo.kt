/*
 * Holds the pending conference participants plus an updateOnly flag and writes them into a Parcel.
 * The list goes in as a count followed by each entry's fields inline, and the flag follows as an
 * int. createFromParcel reads them back in exactly that order.
 */
package com.app.velvilix.conversation.main.calling.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ConfMembersStatusInfo(
    @SerializedName("pendingParticipants")
    val pendingParticipants: ArrayList<ConfMemberStatusInfo>,
    @SerializedName("updateOnly")
    val updateOnly: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The size prefix tells the reader how many entries to rebuild. For two participants
            // the parcel holds 2, then both records, then the flag.
            writeInt(pendingParticipants.size)
            for (participant in pendingParticipants) {
                participant.writeToParcel(dest, flags)
            }
            // Booleans go in as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (updateOnly) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfMembersStatusInfo> {
        override fun createFromParcel(parcel: Parcel): ConfMembersStatusInfo {
            return with(parcel) {
                ConfMembersStatusInfo(
                    parcel.readInt().let { size ->
                        ArrayList<ConfMemberStatusInfo>(size).apply {
                            repeat(size) {
                                add(ConfMemberStatusInfo.createFromParcel(parcel))
                            }
                        }
                    },
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<ConfMembersStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
