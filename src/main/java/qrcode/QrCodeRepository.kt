package qrcode

import qrcode3.QrCodeResponse
import qrcode3.QrCodeScanRequest
import qrcode3.QrCodeScanResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The QR code data source the scan use cases reach through their injected wrapper: decodes a
 * scanned profile code into the contact it names, and fetches or resets the user's own code.
 * The server's paths are not in the tree: the paths here are the members' names, placeholders for
 * the real ones.
 */
interface QrCodeRepository {
    @POST("decodeQrCode")
    suspend fun decodeQrCode(@Body request: QrCodeScanRequest): QrCodeScanResponse?

    /** Sends a scanned web QR code's text ([url]) to the server. */
    suspend fun scanQrCode(url: String): QRCodeWebResponse?

    @GET("getQrCode")
    suspend fun getQrCode(): QrCodeResponse?

    @POST("resetQrCode")
    suspend fun resetQrCode(): QrCodeResponse?
}
