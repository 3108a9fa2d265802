/*
 * Outcomes of image decoding: text, no code, or message.
 */
package app.qr

sealed class ScanResult {
    data class Success(val qrText: String) : ScanResult()
    object ScanEmpty : ScanResult()
    data class Error(val message: String) : ScanResult()
}
