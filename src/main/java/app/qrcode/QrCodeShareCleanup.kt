package app.qrcode

import java.io.File

class QrCodeShareCleanup(private val files: Array<File>?) {

    /**
     * Delete temporary QR share files.
     * Files are named with prefix "qr_code_share".
     */
    suspend fun cleanup() {
        files?.forEach { file ->
            if (file.name.startsWith("qr_code_share")) {
                file.delete()
            }
        }
    }
}
