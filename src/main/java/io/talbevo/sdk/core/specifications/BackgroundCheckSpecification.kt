/*
 * Holds four background-check options and carries them through Android parcels, and also through
 * Java serialization. writeToParcel stores the three flags as 0/1 ints and the enum as its
 * constant name. CREATOR reads them back in exactly that order, so both sides must change
 * together.
 */
package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.domain.model.BackgroundCheckType
import java.io.Serializable

class BackgroundCheckSpecification(
    var disableConsent: Boolean = false,
    var backgroundCheckType: BackgroundCheckType = BackgroundCheckType.RDC,
    var monitoringEnabled: Boolean = false,
    var skipView: Boolean = false
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (disableConsent) 1 else 0)
        parcel.writeString(backgroundCheckType.name)
        parcel.writeInt(if (monitoringEnabled) 1 else 0)
        parcel.writeInt(if (skipView) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BackgroundCheckSpecification> {
        /**
         * Fields are read in write order. valueOf throws if the stored name matches no
         * BackgroundCheckType constant, and !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): BackgroundCheckSpecification =
            BackgroundCheckSpecification(
                (parcel.readInt() != 0),
                BackgroundCheckType.valueOf(parcel.readString()!!),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )

        override fun newArray(size: Int): Array<BackgroundCheckSpecification?> = arrayOfNulls(size)
    }
}
