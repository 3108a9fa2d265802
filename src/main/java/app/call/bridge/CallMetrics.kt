/*
 * Carries a call's jitter, packet-loss and network-type readings as nullable strings that Gson can
 * serialize and Android can pass between components in a Parcel.
 */
package app.call.bridge

import android.os.Parcel
import android.os.Parcelable
import app.util4.ignoreStringCompanion
import com.google.gson.annotations.SerializedName

data class CallMetrics(
    @SerializedName("audioJitter")
    var audioJitter: String? = String.ignoreStringCompanion(),
    @SerializedName("videoJitter")
    var videoJitter: String? = String.ignoreStringCompanion(),
    @SerializedName("videoPacketLost")
    var videoPacketLost: String? = String.ignoreStringCompanion(),
    @SerializedName("networkType")
    var networkType: String? = String.ignoreStringCompanion(),
    @SerializedName("audioPacketLost")
    var audioPacketLost: String? = String.ignoreStringCompanion()
):Parcelable{

    /**
     * Reads the five strings back in the exact order writeToParcel writes them; reordering either
     * side swaps values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(audioJitter)
        dest.writeString(videoJitter)
        dest.writeString(videoPacketLost)
        dest.writeString(networkType)
        dest.writeString(audioPacketLost)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that the Parcelable
     * contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<CallMetrics> {
        override fun createFromParcel(parcel: Parcel): CallMetrics {
            return CallMetrics(parcel)
        }

        override fun newArray(size: Int): Array<CallMetrics?> {
            return arrayOfNulls(size)
        }
    }

}
