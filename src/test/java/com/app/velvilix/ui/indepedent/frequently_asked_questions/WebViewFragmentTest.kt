package com.app.velvilix.ui.indepedent.frequently_asked_questions

import com.app.velvilix.awaitMain
import com.app.velvilix.bindXmppService
import android.os.Looper
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentWebViewBinding
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment
import com.app.velvilix.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone-number step's help button opens the FAQ page (ChatUtils2.openWebPage, as the help settings do): an
 * IndependentActivity started on its "main_navigation" key, which shows the in-app web page under the FAQ title.
 * (The host has no WebView provider: HostGeolocationPermissions, set in robolectric.properties, stands in for it.)
 */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    @Test
    fun registrationHelpOpensTheFaqPage() {
        val app = RuntimeEnvironment.getApplication()
        val service = bindXmppService(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, awaitMain("the first screen") { shadowOf(splash).nextStartedActivity })
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val phoneStep = registration.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as PhoneNumberVerificationFragment
        phoneStep.viewDataBinding.helpButton.performClick()

        val faq = shadowOf(registration).nextStartedActivity
        assertEquals(IndependentActivity::class.java.name, faq.component!!.className)
        val screen = Robolectric.buildActivity(IndependentActivity::class.java, faq).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.main_navigation, screen.toolbarController.currentDestination!!.id)
        val page = screen.navHostFragment.childFragmentManager.primaryNavigationFragment as WebViewFragment
        assertEquals(app.getString(R.string.FAQ), (page.viewDataBinding as FragmentWebViewBinding).titleText.text.toString())
    }
}
