/*
 * Base for media operation responses. It holds an output chunk, an event name, message and
 * conversation ids, and an end flag, all nullable so Gson can leave any of them absent. Parcelable
 * is written by hand: writeToParcel and the Parcel constructor must handle the five fields in the
 * same order, and CREATOR rebuilds instances through that constructor.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class BotMediaOperationBaseResponse(
    @SerializedName("chunk")
    var chunk: String? = null,

    @SerializedName("event")
    var event: String? = null,

    @SerializedName("messageId")
    var messageId: String? = null,

    @SerializedName("conversationId")
    var conversationId: String? = null,

    @SerializedName("end")
    var end: Boolean? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chunk)
        parcel.writeString(event)
        parcel.writeString(messageId)
        parcel.writeString(conversationId)
        // writeValue keeps null separate from false. The constructor reads it back with readValue
        // and a safe cast, so a missing end stays null.
        parcel.writeValue(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BotMediaOperationBaseResponse> {
        override fun createFromParcel(parcel: Parcel): BotMediaOperationBaseResponse {
            return BotMediaOperationBaseResponse(parcel)
        }

        override fun newArray(size: Int): Array<BotMediaOperationBaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
