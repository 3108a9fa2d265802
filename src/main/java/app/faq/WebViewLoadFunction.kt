/*
 * Reloads the fragment's current URL in its WebView when flagRef is set and the page has left the
 * current URL's directory. It returns true only when it reloads.
 */
package app.faq

import com.app.velvilix.databinding.FragmentWebViewBinding
import com.app.velvilix.ui.indepedent.frequently_asked_questions.WebViewFragment
import kotlin.jvm.internal.Ref

class WebViewLoadFunction(private val flagRef: Ref.BooleanRef, private val fragment: WebViewFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        var flag = false
        if (flagRef.element) {
            val b = fragment.viewDataBinding as FragmentWebViewBinding
            val webView = b.webView
            val url = webView.url
            if (url != null) {
                val currentUrl = fragment.currentUrl
                // The prefix is currentUrl up to its last slash, or all of it when it has no
                // slash; with currentUrl a/b/c, page a/b/d stays and page x/y reloads.
                if (url.startsWith(currentUrl.substringBeforeLast("/", currentUrl))) {
                    flag = false
                } else {
                    webView.loadUrl(fragment.currentUrl)
                    flag = true
                }
            } else {
                webView.loadUrl(fragment.currentUrl)
                flag = true
            }
        }
        return flag
    }

}
