package com.galtero.sdk.ui.navigation

import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.bindXmppService
import android.os.Looper
import androidx.navigation.findNavController
import app.binding2.FragmentHomeBinding
import app.bootstrap.AuthResultCode
import app.call.SecureSettings
import app.di.AppComponent
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.main.activity.MainActivity
import com.galtero.sdk.ui.fragments.home.HomeFragment
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet opens its home for a user who holds a wallet session, skipped KYC and has no payment PIN yet:
 * WalletManager hands the session to SessionDependencies.loadApp, which opens the screen DeviceLinkFlow picks for
 * that state, HomeActivity; its nav host starts on the wallet home, which shows the user as not KYC-verified.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun walletSessionOpensTheWalletHome() {
        // The wallet keeps its session token encrypted under a device key (GcmEncryptor); the host has no key store.
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            SecureSettings(app).putBoolean("user_registration_status", true)
            val service = bindXmppService(app)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setUserNickName("Annie")
            prefs.setBooleanPref("trusted_device_status", true)
            prefs.setBooleanPref("is_kyc_required", true)
            prefs.setBooleanPref("is_kyc_skipped", true)

            var result: AuthResultCode? = null
            app.sessionDependencies!!.loadApp(main, "code", "client", "secret", "") { code, _ -> result = code }
            assertEquals(AuthResultCode.AUTHENTICATION_SUCCESS, result)
            val next = shadowOf(main).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, next.component!!.className)

            val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val navController = home.findNavController(R.id.home_nav_host_fragment)
            assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
            val fragment = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as HomeFragment
            val binding = fragment.binding as FragmentHomeBinding
            assertEquals(home.getString(R.string.lbl_non_kyc_user), binding.txtUserType.text.toString())
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }
}
