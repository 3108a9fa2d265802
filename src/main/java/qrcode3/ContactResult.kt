/*
 * Holds a scanned contact's number, verification flag and bio entries, read from JSON by Gson
 * names and passed between Android components as a Parcelable. writeToParcel and
 * QrCodeScanResultCreator must agree on field order. QrCodeScanResponse reuses both, so any change
 * here also changes its parcel.
 */
package qrcode3

import android.os.Parcel
import android.os.Parcelable
import profile3.ContactData
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ContactResult(@SerializedName("userBioDetails") var userBioDetails: List<ContactData>? = null, @SerializedName("userNumber") var userNumber: String? = null, @SerializedName("verified") var verified: Boolean = false) : Parcelable {
    companion object {
        
        @JvmField
        val CREATOR = QrCodeScanResultCreator()
    }
    
    override fun describeContents(): Int  = 0
    
    /**
     * Compares all three fields. The lists compare element by element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactResult) return false
        
        if (verified != other.verified) return false
        if (userNumber != other.userNumber) return false
        if (userBioDetails != other.userBioDetails) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = verified.hashCode()
        result = 31 * result + (userNumber?.hashCode() ?: 0)
        result = 31 * result + (userBioDetails?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String = "QRCodeScanResult(isVerified=$verified, userNumber=$userNumber, userBioDetails=$userBioDetails)"
    
    /**
     * Layout: verified as 1 or 0, the number string, then a flag for whether the list is present;
     * a present list adds its size and then each item through writeValue. For example, two items
     * give 1, number, 1, 2, item, item. A null list ends with 0, while an empty list writes 1 then
     * 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (verified) 1 else 0)
        dest.writeString(userNumber)
        userBioDetails?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (item in it) {
                dest.writeValue(item)
            }
        } ?: dest.writeInt(0)
    }
    
    class QrCodeScanResultCreator : Parcelable.Creator<ContactResult> {
        override fun createFromParcel(parcel: Parcel): ContactResult {
            val verified = parcel.readInt() != 0
            val userNumber = parcel.readString()
            // A presence flag of 0 restores null, which keeps a null list distinct from an empty
            // one.
            val bio = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Items go through readValue with this class's loader, so ContactData must be
                // writable by writeValue.
                ArrayList<ContactData>(size).also { list ->
                    repeat(size) { list.add(parcel.readValue(ContactResult::class.java.classLoader) as ContactData) }
                }
            }
            return ContactResult(bio, userNumber, verified)
        }
        
        override fun newArray(size: Int): Array<ContactResult?> = arrayOfNulls(size)
    }
}
