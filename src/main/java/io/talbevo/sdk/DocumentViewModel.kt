package io.talbevo.sdk

import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

internal class DocumentViewModel(networkRequestManager: NetworkRequestManager) : ViewModel() {
    val uploader = IndicatorBinding(ScanRequestService(networkRequestManager))
    val documentState: MutableLiveData<UploadResult?> = MutableLiveData()
    val nfcState: MutableLiveData<ProcessStatus> = MutableLiveData()

    /**
     * Falls back to "image/jpeg" when the extension is missing, when MimeTypeMap does not know it,
     * or when the lookup throws.
     */
    fun getMimeType(file: File): String {
        return try {
            val filePath = file.absolutePath
            // getFileExtensionFromUrl parses a path string, so the absolute path is passed instead
            // of the File.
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

}
