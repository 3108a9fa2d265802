/*
 * Holds a local participant's id and name, mapped from JSON and written to a Parcel as two
 * strings, id first.
 */
package com.app.velvilix.conversation.main.calling.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ConfParticipantLocalInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ConfParticipantLocalInfo> {
        override fun createFromParcel(parcel: Parcel): ConfParticipantLocalInfo {
            // Reads id and then name, matching writeToParcel. Both were written non-null, which
            // the assertions rely on.
            return ConfParticipantLocalInfo(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConfParticipantLocalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
