/*
 * Wraps a ContactResult under the JSON key result and makes it Parcelable. Parceling is handed
 * entirely to ContactResult: the parcel holds exactly the bytes ContactResult writes, and its
 * creator reads them back. Only result takes part in equality and hashing.
 */
package qrcode3

import android.os.Parcel
import android.os.Parcelable
import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

class QrCodeScanResponse(@SerializedName("result") val result: ContactResult = ContactResult()) : BaseResponse(), Parcelable {
    companion object {
        
        @JvmField
        val CREATOR = QrCodeScanResponseCreator()
    }
    
    override fun describeContents(): Int  = 0
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrCodeScanResponse) return false
        
        if (result != other.result) return false
        
        return true
    }
    
    override fun hashCode(): Int = result.hashCode()
    
    override fun toString(): String = "QRCodeScanResponse(result=$result)"
    
    /**
     * Nothing beyond result is written, so reading must start right at ContactResult's verified
     * flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = result.writeToParcel(dest, flags)
    
    class QrCodeScanResponseCreator : Parcelable.Creator<QrCodeScanResponse> {
        override fun createFromParcel(parcel: Parcel): QrCodeScanResponse = QrCodeScanResponse(ContactResult.CREATOR.createFromParcel(parcel))
        
        override fun newArray(size: Int): Array<QrCodeScanResponse?> = arrayOfNulls(size)
    }
}
