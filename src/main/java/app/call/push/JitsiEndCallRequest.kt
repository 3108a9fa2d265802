/*
 * Holds the fields of an end-of-call request and parcels them the way JitsiCallPushRequest does,
 * with callingList again written as counts followed by key/value pairs. Here roomId is the
 * nullable field; it is written last and read back without a null assertion. The write and read
 * orders must match field for field.
 */
package app.call.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JitsiEndCallRequest(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("callType")
    val callType: String,
    @SerializedName("callTime")
    val callTime: String,
    @SerializedName("callStatus")
    val callStatus: String,
    @SerializedName("callingList")
    val callingList: Array<Map<String, String>>,
    @SerializedName("roomId")
    val roomId: String?,
) : Parcelable {

    /**
     * Mirrors writeToParcel's order. A null in any of the first four strings, or in a map key or
     * value, throws through !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Array(parcel.readInt()) {
            val mapSize = parcel.readInt()
            val map = LinkedHashMap<String, String>(mapSize)
            repeat(mapSize) {
                map[parcel.readString()!!] = parcel.readString()!!
            }
            map
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.sessionId)
        parcel.writeString(this.callType)
        parcel.writeString(this.callTime)
        parcel.writeString(this.callStatus)
        // The outer count comes before the maps so the reader knows how many maps to build, and
        // each map's own count tells how many pairs to read.
        parcel.writeInt(this.callingList.size)
        this.callingList.forEach {
            parcel.writeInt(it.size)
            it.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(this.roomId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JitsiEndCallRequest> = EndCallRequestCreator()
    }

    class EndCallRequestCreator : Parcelable.Creator<JitsiEndCallRequest> {
        override fun createFromParcel(input: Parcel): JitsiEndCallRequest {
            return JitsiEndCallRequest(input)
        }

        override fun newArray(size: Int): Array<JitsiEndCallRequest?> {
            return arrayOfNulls(size)
        }
    }

}
