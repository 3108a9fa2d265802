/*
 * Request body carrying a user id and a timestamp string under the Gson names userId and
 * timeStamp. Both default when omitted. Equality and hash combine both fields; the hash is 31
 * times the userId hash plus the timestamp hash.
 */
package qrcode3

import app.util4.empty
import com.google.gson.annotations.SerializedName

class QrCodeScanRequest(@SerializedName("userId") val userId: String = String.empty(), @SerializedName("timeStamp") val timeStamp: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrCodeScanRequest) return false
        
        if (userId != other.userId) return false
        if (timeStamp != other.timeStamp) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + timeStamp.hashCode()
        return result
    }
    
    override fun toString(): String = "QRCodeScanRequest(userId=$userId, timeStamp=$timeStamp)"
}
