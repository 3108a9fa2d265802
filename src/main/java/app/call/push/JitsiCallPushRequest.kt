/*
 * Holds the fields of an incoming call push, which Gson fills from the JSON keys named in
 * SerializedName, and lets the object travel between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order,
 * because a Parcel stores values by position, not by name. callingList has no built-in parcel
 * form, so it is written as a count of maps, then each map's entry count and its key/value pairs.
 * Android rebuilds instances through CREATOR.
 */
package app.call.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JitsiCallPushRequest(
    @SerializedName("conferenceSessionId")
    val conferenceSessionId: String,
    @SerializedName("receiver")
    val receiver: String?,
    @SerializedName("callType")
    val callType: String,
    @SerializedName("callTime")
    val callTime: String,
    @SerializedName("callStatus")
    val callStatus: String,
    @SerializedName("profilePicURL")
    val profilePicURL: String,
    @SerializedName("fromName")
    val fromName: String,
    @SerializedName("peers")
    val peers: Array<String>,
    @SerializedName("callingList")
    val callingList: Array<Map<String, String>>,
    @SerializedName("roomId")
    val roomId: String
) : Parcelable {

    /**
     * Reads in the exact order writeToParcel writes. Only receiver may be null; a null in any
     * other string makes its !! throw NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArray()!!,
        Array(parcel.readInt()) {
            val mapSize = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val map = LinkedHashMap<String, String>(mapSize)
            repeat(mapSize) {
                map[parcel.readString()!!] = parcel.readString()!!
            }
            map
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.conferenceSessionId)
        parcel.writeString(this.receiver)
        parcel.writeString(this.callType)
        parcel.writeString(this.callTime)
        parcel.writeString(this.callStatus)
        parcel.writeString(this.profilePicURL)
        parcel.writeString(this.fromName)
        parcel.writeStringArray(this.peers)
        // For example, a list holding one map {"a":"b"} is written as 1, 1, "a", "b", and read
        // back as one map with one entry.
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
        val CREATOR: Parcelable.Creator<JitsiCallPushRequest> = CallPushRequestCreator()
    }

    class CallPushRequestCreator : Parcelable.Creator<JitsiCallPushRequest> {
        override fun createFromParcel(input: Parcel): JitsiCallPushRequest {
            return JitsiCallPushRequest(input)
        }

        override fun newArray(size: Int): Array<JitsiCallPushRequest?> {
            return arrayOfNulls(size)
        }
    }
}
