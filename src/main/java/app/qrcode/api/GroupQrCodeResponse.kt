package app.qrcode.api

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer of [QrCodeApi]: data.link is the QR code image (Base64) GroupQRCodeFragment.openLink
 * shows, read only when data.isValid.
 */
class GroupQrCodeResponse(@SerializedName("data") val data: Data? = null) : BaseResponse() {

    class Data(
        @SerializedName("isValid") val isValid: Boolean = false,
        @SerializedName("link") val link: String = ""
    )
}
