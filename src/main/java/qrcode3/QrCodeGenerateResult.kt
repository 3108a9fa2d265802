/*
 * Gson model for a generated QR code: whether generation succeeded and the code string. Because
 * every parameter has a default, Kotlin emits a no-argument constructor, so absent keys keep these
 * defaults.
 */
package qrcode3

import app.util4.empty
import com.google.gson.annotations.SerializedName

class QrCodeGenerateResult(@SerializedName("QRCodeGenerated") val isQrCodeGenerated: Boolean = false, @SerializedName("QRCode") val qrCode: String = String.empty()) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrCodeGenerateResult) return false
        
        if (isQrCodeGenerated != other.isQrCodeGenerated) return false
        if (qrCode != other.qrCode) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = isQrCodeGenerated.hashCode()
        result = 31 * result + qrCode.hashCode()
        return result
    }
    
    /**
     * Logs under the label Result rather than the class name.
     */
    override fun toString(): String = "Result(isQrCodeGenerated=${isQrCodeGenerated}, qrCode=${qrCode})"
}
