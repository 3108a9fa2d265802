package com.galtero.sdk.ui.depositv2

import android.app.Dialog
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galtero.sdk.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * The card issuer's check of a card deposit: the fund-in's redirect page opens over the deposit screen, and the
 * checkout address the check goes on to decides. The success address (the app configuration's
 * "checkout_success_url") shows the deposit done, whose OK closes the screen; the failure address
 * ("checkout_failure_url") shows the failure.
 */
class CardIssuerCheck(private val activity: DepositActivityV2) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isEmpty()) return
        val check = Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        val page = WebView(activity)
        page.settings.javaScriptEnabled = true
        page.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                val success = activity.sdkPreferenceManager.getSecureString("checkout_success_url")
                val failure = activity.sdkPreferenceManager.getSecureString("checkout_failure_url")
                val done = success.isNotEmpty() && url.startsWith(success)
                if (!done && !(failure.isNotEmpty() && url.startsWith(failure))) return
                check.dismiss()
                val message = activity.getString(if (done) R.string.success else R.string.transaction_failed)
                activity.dialogManager.showSimpleDialog(activity, activity.getString(R.string.informative), message,
                    onPositiveButtonClick = { if (done) activity.finish() })
            }
        }
        check.setContentView(page)
        check.show()
        page.loadUrl(value)
    }
}
