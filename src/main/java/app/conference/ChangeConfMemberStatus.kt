/*
 * Carries a device id and a new member status, with JSON keys for Gson, and passes between Android
 * components as a Parcelable. The parcel holds the status first and then the device id.
 * createFromParcel reads them in that order, then passes them to the constructor in the
 * constructor's order, which puts the device id first.
 */
package app.conference

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChangeConfMemberStatus(
    @SerializedName("device-id")
    private var deviceId: String,
    @SerializedName("status")
    private var status: ConferenceMemberStatus
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeConfMemberStatus) return false

        if (status != other.status) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChangeConfMemberStatus(status=$status, deviceId=$deviceId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The status is written before the device id, and createFromParcel must read in the same
        // order or the device id is read from the wrong position.
        status.writeToParcel(dest, flags)
        dest.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<ChangeConfMemberStatus> {
        override fun createFromParcel(parcel: Parcel): ChangeConfMemberStatus {
            val confMemberStatus = ConferenceMemberStatus.CREATOR.createFromParcel(parcel)
            // deviceId is non-null, so a null here means the parcel is out of step, and !! throws.
            val deviceId = parcel.readString()!!
            return ChangeConfMemberStatus(deviceId, confMemberStatus)
        }

        override fun newArray(size: Int): Array<ChangeConfMemberStatus?> {
            return arrayOfNulls(size)
        }
    }
}
