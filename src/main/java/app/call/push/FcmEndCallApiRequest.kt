/*
 * Describes the end-call push request, a smaller form of the call request with no time, picture or
 * signaling fields. It goes to the server through Gson and can be passed between Android
 * components by parceling.
 */
package app.call.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FcmEndCallApiRequest(
    @SerializedName("receiver")
    val receiver: String,

    @SerializedName("sessionId")
    val sessionId: String,

    @SerializedName("callType")
    val callType: String,

    @SerializedName("callStatus")
    val callStatus: String,

    @SerializedName("roomId")
    val roomId: String? = null
) : Parcelable {

    /**
     * Mirrors writeToParcel field by field. The first four fields must be non-null, while roomId
     * may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    /**
     * Keep this order in step with the parcel constructor above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiver)
        dest.writeString(sessionId)
        dest.writeString(callType)
        dest.writeString(callStatus)
        dest.writeString(roomId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FcmEndCallApiRequest> {
        override fun createFromParcel(parcel: Parcel): FcmEndCallApiRequest = FcmEndCallApiRequest(parcel)

        override fun newArray(size: Int): Array<FcmEndCallApiRequest?> = arrayOfNulls(size)
    }
}
