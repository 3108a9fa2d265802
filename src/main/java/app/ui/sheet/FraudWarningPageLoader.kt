/*
 * Loads the fraud warning page from the stored static URL settings into the fragment's WebView,
 * with JavaScript off and DOM storage on. Once a page finishes loading, the client shows the agree
 * button and hides the progress bar.
 */
package app.ui.sheet

import android.content.Context
import android.webkit.WebView
import app.ui3.setGone
import app.ui3.setVisible
import app.web.client.ExternalIntentWebViewClient
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning.FraudWarningFragment

class FraudWarningPageLoader(private val fragment: FraudWarningFragment) {
    fun load() {
        val wv = fragment.viewDataBinding.webView
        wv.settings.javaScriptEnabled = false
        wv.settings.setDomStorageEnabled(true)
        wv.settings.allowContentAccess = true
        val context = fragment.requireContext()
        // The client keeps the fragment as well as the context because it updates the fragment's
        // bindings when a page finishes.
        wv.webViewClient = FraudWarningWebViewClient(fragment, context)
        wv.loadUrl(fragment.preferenceManager.getStaticUrlSettings().getFraudWarningUrl())
    }

    private class FraudWarningWebViewClient(
        private val fragment: FraudWarningFragment,
        context: Context) : ExternalIntentWebViewClient(context) {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Any exception raised while updating the bindings is caught and ignored.
            try {
                fragment.viewDataBinding.btnAgree.setVisible()
                fragment.viewDataBinding.progressBar.setGone()
            } catch (e: Exception) {
            }
        }
    }
}
