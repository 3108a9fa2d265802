package com.galtero.sdk.ui.settings

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.binding2.SheetContactUsBinding
import app.config2.StaticUrls
import app.di.AppComponent
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.databinding.FragmentWebViewBinding
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.cytaTra.CytaTraActivity
import com.galtero.sdk.ui.settings.page.WebPageActivity
import com.galtero.sdk.ui.settings.support.ContactUsBottomSheet
import com.galtero.sdk.ui.settings.support.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The wallet's pages: a web page opened as the payment confirmation's refund link opens it; support, opened from the wallet types' menu. */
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

    @Test
    fun supportShowsContactUsAndClosesWithIt() {
        val app = RuntimeEnvironment.getApplication()
        // Online, the wallet types' (Upgrade wallet's) support menu item opens support.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val next = WalletApiServer { path, _ -> mapOf("status" to false, "message" to "Unknown call $path") }.use {
            val host = Robolectric.buildActivity(CytaTraActivity::class.java, Intent(app, CytaTraActivity::class.java)).setup().get()
            shadowOf(host).clickMenuItem(com.galtero.sdk.R.id.action_to_support)
            shadowOf(host).nextStartedActivity
        }
        assertEquals(SupportActivity::class.java.name, next.component!!.className)
        val support = Robolectric.buildActivity(SupportActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = support.supportFragmentManager.fragments.filterIsInstance<ContactUsBottomSheet>().single()
        val views = sheet.viewDataBinding as SheetContactUsBinding
        println("Support shows: \"${views.tvTitle.text}\" / \"${views.tvSupportBody.text}\"")
        assertEquals(support.getString(R.string.contact_us_support_tittle), views.tvTitle.text.toString())
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide (an earlier test's too)
        views.btnClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("After close: support finishing = ${support.isFinishing}")
        assertTrue(support.isFinishing)
    }
}
