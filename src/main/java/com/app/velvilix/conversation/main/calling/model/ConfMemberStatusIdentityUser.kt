/*
 * Carries a user's id and name, mapped from JSON by Gson through the serialized names. It writes
 * both strings into an Android Parcel in a fixed order so that the companion CREATOR can rebuild
 * the object.
 */
package com.app.velvilix.conversation.main.calling.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ConfMemberStatusIdentityUser(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfMemberStatusIdentityUser> {
        /**
         * Reads the two strings back in the order writeToParcel wrote them. The non-null
         * assertions hold because both fields are non-null when written.
         */
        override fun createFromParcel(parcel: Parcel): ConfMemberStatusIdentityUser {
            return with(parcel) {
                ConfMemberStatusIdentityUser(
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<ConfMemberStatusIdentityUser?> {
            return arrayOfNulls(size)
        }
    }
}
