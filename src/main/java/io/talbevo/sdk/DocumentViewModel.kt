/*
 * Backs the document upload screen. upload launches, in viewModelScope, an
 * UploadDocumentsCoroutine that receives this view model, the token and the scan's settings.
 * getMimeType guesses a content type from a file's extension and falls back to "image/jpeg" when
 * the extension is blank, unknown, or the lookup throws.
 */
package io.talbevo.sdk

import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.talbevo.sdk.scanner.domain.model.Scan
import kotlinx.coroutines.launch
import java.io.File

internal class DocumentViewModel(networkRequestManager: NetworkRequestManager) : ViewModel() {
    /**
     * Wraps a ScanRequestService built on the same network manager the view model was given.
     */
    val uploader = IndicatorBinding(ScanRequestService(networkRequestManager))
    val documentState: MutableLiveData<UploadResult?> = MutableLiveData()
    val nfcState: MutableLiveData<ProcessStatus> = MutableLiveData()

    fun getMimeType(file: File): String {
        return try {
            val filePath = file.absolutePath
            // Works on the absolute path as if it were a URL: "/x/front.png" gives "png" and so
            // "image/png", while "/x/front" gives "" and so the JPEG fallback.
            val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
            
            if (!extension.isNullOrBlank()) {
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                if (!mimeType.isNullOrBlank()) {
                    return mimeType
                }
            }
            
            "image/jpeg"
        } catch (e: Exception) {
            e.message
            "image/jpeg"
        }
    }

    /** Uploads [scan]'s images with its configuration: the server's answer goes to [documentState] and [nfcState]. */
    fun upload(token: String, scan: Scan) {
        val document = scan.document
        viewModelScope.launch {
            // documentType!! is evaluated inside the launched coroutine, so a null type fails
            // there, not in the caller. A null configuration is sent as "".
            UploadDocumentsCoroutine(this@DocumentViewModel, token, scan.configuration ?: "", document.documentType!!.name,
                scan.frontImage?.let(::File), scan.backImage?.let(::File), document.isExpiredDocumentAllowed, document.minimumAge).upload()
        }
    }
}
