/*
 * Holds a type and context pair that Gson serializes under those keys and that is parcelled by
 * hand, so the parcel constructor and writeToParcel must agree on field order.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

open class PersonaSetBaseRequest(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("context")
    var context: String = ""
) : Parcelable {
    /**
     * A null read becomes an empty string, so both fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(context)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PersonaSetBaseRequest> {
        override fun createFromParcel(parcel: Parcel) = PersonaSetBaseRequest(parcel)
        override fun newArray(size: Int): Array<PersonaSetBaseRequest?> = arrayOfNulls(size)
    }
}
