/*
 * Describes one conference participant, decoded from JSON by Gson and passed on as a Parcel.
 * Fields are written in declaration order, with isLocal stored as an int and the optional user
 * preceded by a presence marker. createFromParcel must read them in the same sequence.
 */
package com.app.velvilix.conversation.main.calling.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ConfParticipantInfo(
    @SerializedName("participantId")
    val participanId: String,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,

    @SerializedName("isLocal")
    val isLocal: Boolean,

    @SerializedName("role")
    val role: String? = null,

    @SerializedName("user")
    val user: ConfParticipantUserInfo? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(participanId)
            writeString(name)
            writeString(avatarUrl)
            // Stored as 1 or 0 and read back as true for any non-zero value.
            writeInt(if (isLocal) 1 else 0)
            writeString(role)
            // A 0 marker means no user follows. A 1 marker is followed by the user's fields
            // written inline, so the reader checks the marker before calling the user creator.
            if (user == null) {
                writeInt(0)
            } else {
                writeInt(1)
                user.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfParticipantInfo> {
        override fun createFromParcel(parcel: Parcel): ConfParticipantInfo {
            return with(parcel) {
                ConfParticipantInfo(
                    readString()!!,
                    readString(),
                    readString(),
                    readInt() != 0,
                    readString(),
                    if (readInt() == 0) null else ConfParticipantUserInfo.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<ConfParticipantInfo?> {
            return arrayOfNulls(size)
        }
    }
}
