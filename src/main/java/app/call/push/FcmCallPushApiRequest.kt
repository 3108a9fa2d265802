/*
 * Describes a one-to-one call push request that Gson sends as JSON and that Android can pass
 * between components as a Parcelable. The secondary constructor and writeToParcel have to read and
 * write the fields in the same order, and CREATOR rebuilds the object from a parcel.
 */
package app.call.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FcmCallPushApiRequest(
    @SerializedName("receiver")
    val receiver: String,

    @SerializedName("sessionId")
    val sessionId: String,

    @SerializedName("callType")
    val callType: String,

    @SerializedName("callTime")
    val callTime: String,

    @SerializedName("callStatus")
    val callStatus: String,

    @SerializedName("profilePicURL")
    val profilePicURL: String,

    @SerializedName("signalThroughSocket")
    val signalThroughSocket: String,

    @SerializedName("enableWSSignaling")
    val enableWSSignaling: String,

    @SerializedName("fromName")
    val fromName: String,

    @SerializedName("roomId")
    val roomId: String? = null
) : Parcelable {

    /**
     * Reads back in the order writeToParcel writes. The nine required fields are forced non-null,
     * so a parcel that holds null in any of them throws here. Only roomId may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    /**
     * Adding or moving a field here needs the same change in the parcel constructor, or values are
     * read into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiver)
        dest.writeString(sessionId)
        dest.writeString(callType)
        dest.writeString(callTime)
        dest.writeString(callStatus)
        dest.writeString(profilePicURL)
        dest.writeString(signalThroughSocket)
        dest.writeString(enableWSSignaling)
        dest.writeString(fromName)
        dest.writeString(roomId)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through the static field named CREATOR, so the companion must keep
     * this name.
     */
    companion object CREATOR : Parcelable.Creator<FcmCallPushApiRequest> {
        override fun createFromParcel(parcel: Parcel): FcmCallPushApiRequest = FcmCallPushApiRequest(parcel)

        override fun newArray(size: Int): Array<FcmCallPushApiRequest?> = arrayOfNulls(size)
    }
}
