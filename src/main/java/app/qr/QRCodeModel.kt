/*
 * Gson-mapped holder for a QR code id, defaulting to ensureReceiver's value.
 */
package app.qr

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

data class QRCodeModel(
    @SerializedName("qrCodeId")
    val qrCodeId: String? = String.ensureReceiver()
)
