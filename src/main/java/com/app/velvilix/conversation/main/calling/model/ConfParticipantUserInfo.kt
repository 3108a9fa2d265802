/*
 * Holds an optional user name and id, mapped from JSON and carried in a Parcel as two strings,
 * name first. ConfParticipantInfo writes it inline after its own presence marker.
 */
package com.app.velvilix.conversation.main.calling.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ConfParticipantUserInfo(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfParticipantUserInfo> {
        override fun createFromParcel(parcel: Parcel): ConfParticipantUserInfo {
            return with(parcel) {
                // There are no assertions here because either string may be null, and readString
                // returns null where writeString was given null.
                ConfParticipantUserInfo(
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ConfParticipantUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
