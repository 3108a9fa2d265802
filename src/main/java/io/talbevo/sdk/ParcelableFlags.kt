package io.talbevo.sdk

import android.os.Parcel
import android.os.Parcelable

@Deprecated("")
class ParcelableFlags(val enabled: Boolean, val secure: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ParcelableFlagsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is written as an int, 1 or 0. The creator must read them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (secure) 1 else 0)
    }

    class ParcelableFlagsCreator : Parcelable.Creator<ParcelableFlags> {
        override fun createFromParcel(parcel: Parcel): ParcelableFlags {
            // Any non-zero value reads as true, not just 1.
            val enabled = parcel.readInt() != 0
            val secure = parcel.readInt() != 0
            return ParcelableFlags(enabled, secure)
        }

        override fun newArray(size: Int): Array<ParcelableFlags?> {
            return arrayOfNulls(size)
        }
    }
}
