/*
 * Wraps a QrCodeGenerateResult under the JSON key result on top of BaseResponse. Equality, hash
 * and toString consider only that result, which defaults to an empty result object.
 */
package qrcode3

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

class QrCodeResponse(@SerializedName("result") val result: QrCodeGenerateResult = QrCodeGenerateResult()) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrCodeResponse) return false
        
        if (result != other.result) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return result.hashCode()
    }
    
    override fun toString(): String {
        return "QRCodeResponse(result=${result})"
    }
}
