/*
 * Hands WebView download requests to the system DownloadManager. It names the file from
 * Content-Disposition, forwards the page's cookies and user agent, and shows a toast once the
 * request is enqueued.
 */
package app.faq

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import com.app.velvilix.ui.indepedent.frequently_asked_questions.WebViewFragment

class WebViewDownloadListener(private val webViewFragment: WebViewFragment) :
    DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, l: Long) {
        // DownloadManager.Request accepts only http and https URIs, so blob: downloads are skipped
        // without notice.
        if (url!!.startsWith("blob:")) return
        // With a null context, the cast of null to DownloadManager throws.
        val dm = webViewFragment.context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Fails early when the download helper has not been injected yet
        webViewFragment.webViewHelper
        val downloadDes = webViewFragment.getString(R.string.downloading_lbl)
        val request = DownloadManager.Request(Uri.parse(url))

        // Content-Disposition must be present; the !! throws on null.
        val filename = FileUtilsKt.extractFileNameFromContentDisposition(contentDisposition!!)

        // A .pdf name forces application/pdf; otherwise the given type is used, or
        // application/octet-stream when it is null. Example: report.pdf with type text/plain gives
        // application/pdf; data.zip with null gives application/octet-stream.
        val mimeType =
            if (filename.endsWith(".pdf")) "application/pdf" else mimetype
                ?: "application/octet-stream"

        request.setTitle(filename)
        request.setDescription(downloadDes)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        // Forwards the WebView's cookies for this URL so the download runs in the same session.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
        request.addRequestHeader("User-Agent", userAgent!!)
        request.setMimeType(mimeType)
        dm.enqueue(request)
        webViewFragment.context?.let { context ->
            context.showToast(webViewFragment.getString(R.string.downloading_lbl))
        }
    }
}
