package app.web.client

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Intercepts tel: and mailto: links and forwards them to the system so the
 * corresponding apps can handle them. All other URLs load inside the WebView.
 */
open class ExternalIntentWebViewClient(private val context: Context) : WebViewClient() {

    /**
     * Final, so subclasses cannot bypass the tel: and mailto: routing; a null request yields an
     * empty URL and loads in the WebView.
     */
    final override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString().orEmpty()
        // The scheme check is case-sensitive, so "TEL:" or "MAILTO:" links load inside the
        // WebView.
        return if (url.startsWith("tel:", false) || url.startsWith("mailto:", false)) {
            // These schemes should be handled by dialer and mail apps, so
            // dispatch them to the system and avoid loading inside the WebView.
            dispatchExternalUrl(request?.url)
            // Returns true even when dispatch fails, so the WebView never tries to load these
            // schemes itself.
            true
        } else {
            // All other requests are handled by WebView
            false
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun dispatchExternalUrl(uri: Uri?) {
        // Any failure, such as no app to handle the intent, is swallowed and the link does
        // nothing.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
        }
    }
}
