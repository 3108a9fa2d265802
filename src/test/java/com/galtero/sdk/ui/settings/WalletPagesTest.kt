package com.galtero.sdk.ui.settings

import android.content.Intent
import app.config2.StaticUrls
import app.di.AppComponent
import com.app.velvilix.VelvilixApp
import com.app.velvilix.databinding.FragmentWebViewBinding
import com.galtero.sdk.ui.settings.page.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wallet's pages: a web page opened as the payment confirmation's refund link opens it. */
@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {
    @Test
    fun refundPolicyPageShowsItsStoredAddress() {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        // The app config's static URLs, as DeviceLinkFlow stores them.
        val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
        prefs.setStaticUrlSettings(StaticUrls(refundAndCancellationUrl = "http://127.0.0.1/refund", privacyPolicyUrl = "http://127.0.0.1/privacy"))
        // The intent ConfirmPaymentFragment's refund policy link starts.
        val intent = Intent(app, WebPageActivity::class.java).putExtra("webViewPageType", "REFUND_POLICY")
        val page = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        val loaded = shadowOf((page.binding as FragmentWebViewBinding).webView).lastLoadedUrl
        println("Refund policy page loads: $loaded")
        assertEquals("http://127.0.0.1/refund", loaded)
    }
}
