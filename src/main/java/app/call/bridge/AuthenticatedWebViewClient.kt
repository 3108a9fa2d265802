/*
 * WebView client that posts an authentication JSON message to pages from the first origin it
 * finishes loading. It also reports host-lookup failures through errorCallback when offline.
 */
package app.call.bridge

import android.net.Uri
import android.webkit.WebMessage
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.velvilix.R
import com.google.gson.JsonObject

class AuthenticatedWebViewClient(
    private val errorCallback: (Int) -> Unit,
    private val authData: Pair<String, String>?
) : WebViewClient() {

    /**
     * Set by the first finished page whose URL has a scheme and host, and never reset afterwards.
     */
    private var authOrigin: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val origin = originOf(url) ?: return
        if (authOrigin == null) {
            authOrigin = origin
        }
        if (origin != authOrigin) {
            return
        }
        // A null authData posts nothing; the target origin limits delivery to that URL's origin.
        authData?.let {
            val jsonObject = JsonObject()
            jsonObject.addProperty("Authentication", "Bearer${it.first}")
            jsonObject.addProperty("Environment", it.second)
            view?.postWebMessage(WebMessage(jsonObject.toString()), Uri.parse(url))
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only DNS failures that happen while FeatureFlags.isConnected() is false reach
        // errorCallback, which receives a string resource id.
        if (error != null && error.errorCode == ERROR_HOST_LOOKUP && view != null) {
            if (!FeatureFlags.isConnected()) {
                errorCallback.invoke(R.string.connection_error)
            }
        }
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return false
    }

    /**
     * Lowercases the scheme and host. A URL without a port yields port -1, so the key ends in :-1.
     * Returns null when the scheme or host is missing.
     */
    private fun originOf(url: String?): String? {
        val uri = Uri.parse(url ?: return null)
        val scheme = uri.scheme?.lowercase() ?: return null
        val host = uri.host?.lowercase() ?: return null
        return "$scheme://$host:${uri.port}"
    }
}
