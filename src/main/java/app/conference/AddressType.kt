/*
 * Lists the kinds of member address and makes each value parcelable by writing its name.
 */
package app.conference

import android.os.Parcel
import android.os.Parcelable

enum class AddressType : Parcelable {
    USER_ID;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AddressType> {
        override fun createFromParcel(parcel: Parcel): AddressType {
            // Reads back the name written by writeToParcel. A null name throws through !!, and an
            // unknown name makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AddressType?> {
            return arrayOfNulls(size)
        }
    }
}
