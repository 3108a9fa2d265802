/*
 * Holds one enabled flag that can travel through an Android Parcel. writeToParcel stores the flag
 * as an int, 1 for true and 0 for false. CREATOR, a FlagCreator, reads that int back and treats
 * any nonzero value as true.
 */
package io.talbevo.sdk

import android.os.Parcel
import android.os.Parcelable

@Deprecated(message = "This configuration is deprecated.")
class BackgroundCheckConfiguration(val enabled: Boolean) : Parcelable {
    class FlagCreator : Parcelable.Creator<BackgroundCheckConfiguration> {
        override fun createFromParcel(parcel: Parcel): BackgroundCheckConfiguration = BackgroundCheckConfiguration(parcel.readInt() != 0)
        override fun newArray(size: Int): Array<BackgroundCheckConfiguration?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundCheckConfiguration> = FlagCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
    }
}
