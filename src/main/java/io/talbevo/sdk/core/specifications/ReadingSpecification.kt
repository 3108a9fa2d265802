/*
 * Holds two reading flags and a timeout in seconds, defaulting to -1, and carries them through
 * Android parcels and Java serialization.
 */
package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ReadingSpecification(
    var forceReading: Boolean = false,
    var forceReadingIfSupported: Boolean = true,
    var timeoutInSeconds: Int = -1
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (forceReading) 1 else 0)
        parcel.writeInt(if (forceReadingIfSupported) 1 else 0)
        parcel.writeInt(timeoutInSeconds)
    }

    companion object CREATOR : Parcelable.Creator<ReadingSpecification> {
        override fun createFromParcel(parcel: Parcel): ReadingSpecification {
            // Arguments are evaluated left to right, so the three reads match the write order:
            // forceReading, forceReadingIfSupported, then timeoutInSeconds.
            return ReadingSpecification(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReadingSpecification?> = arrayOfNulls(size)
    }
}
