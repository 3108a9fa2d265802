/*
 * Request body holding a message and its type, with Gson key names and a hand-written Parcelable
 * implementation.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BotTranslationRequest(
    @SerializedName("message")
    val message:String,
    @SerializedName("type")
    val type:String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BotTranslationRequest> {
        override fun createFromParcel(parcel: Parcel): BotTranslationRequest {
            // Reads the two strings in the order writeToParcel writes them; reordering either side
            // swaps message and type, and a null read throws.
            return BotTranslationRequest(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BotTranslationRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(type)
    }

}
