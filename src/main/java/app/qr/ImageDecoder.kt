/*
 * Decodes a QR code from an image chosen by URI and reports the outcome on the view model's scan
 * result flow as decoded text, an empty scan, or an error message.
 */
package app.qr

import android.content.ContentResolver
import android.net.Uri
import java.io.FileNotFoundException

suspend fun ScanPayViewModel.decodeImage(uri: Uri, contentResolver: ContentResolver) {
    try {
        val qrText = decodeQrImage(uri, contentResolver)

        if (qrText != null) {
            _scanResultSource.emit(ScanResult.Success(qrText))
        } else {
            _scanResultSource.emit(ScanResult.ScanEmpty)
        }
    } catch (e: FileNotFoundException) {
        _scanResultSource.emit(ScanResult.Error("File not found. Please select a valid image."))
    } catch (e: SecurityException) {
        _scanResultSource.emit(ScanResult.Error("Permission denied to access the image."))
    } catch (e: OutOfMemoryError) {
        // OutOfMemoryError is an Error, not an Exception, so it needs its own catch because the
        // generic catch below would not see it.
        _scanResultSource.emit(ScanResult.Error("Image is too large to process."))
    } catch (e: Exception) {
        _scanResultSource.emit(ScanResult.Error("Failed to process image."))
    }
}
