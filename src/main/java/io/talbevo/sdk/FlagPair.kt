/*
 * Carries two booleans through an Android Parcel, writing each one as the int 1 or 0.
 */
package io.talbevo.sdk

import android.os.Parcel
import android.os.Parcelable

@Deprecated("Deprecated")
class FlagPair(val firstFlag: Boolean, val secondFlag: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (firstFlag) 1 else 0)
        out.writeInt(if (secondFlag) 1 else 0)
    }

    class FlagPairCreator : Parcelable.Creator<FlagPair> {
        /**
         * Reads in the same order writeToParcel writes, first flag then second, and any nonzero
         * int counts as true.
         */
        override fun createFromParcel(parcel: Parcel): FlagPair =
            FlagPair(parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<FlagPair?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlagPair> = FlagPairCreator()
    }
}
