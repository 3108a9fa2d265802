package com.galtero.sdk.ui.authentication

import android.content.Intent
import android.view.View
import app.dialog.OtpDialog
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.core.util.SdkPreferenceManager
import com.galtero.sdk.databinding.ActivitySecuritySettingBinding
import com.galtero.sdk.databinding.ActivitySetupPaymentPasswordBinding
import com.galtero.sdk.databinding.ActivityVerifyPinBinding
import com.galtero.sdk.ui.fragments.profile.openWalletProfile
import com.galtero.sdk.ui.fragments.profile.tapProfileRow
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView
import app.linking2.DeviceLinkFlow
import java.security.Security
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet PIN: set up on SetupPaymentPasswordActivity (entered twice; two that differ are refused) when the
 * wallet opens without one, then checked by VerifyPinActivity; changed (the old PIN first) and reset (the PIN
 * dialog's forgot-PIN) from the security settings, which the wallet profile's security row opens. Each step's request goes to a local server that keeps the PIN.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPinTest {
    private val app = RuntimeEnvironment.getApplication() as VelvilixApp
    private val keyStore = DeviceKeyStore()
    private lateinit var prefs: SdkPreferenceManager

    @Before
    fun walletSession() {
        // The wallet keeps its session token encrypted under a device key; the host has no key store.
        Security.addProvider(keyStore)
        prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
        prefs.setBearerToken("session")
        prefs.setUserNickName("Annie")
        prefs.setBooleanPref("trusted_device_status", true)
        prefs.setBooleanPref("is_kyc_required", false)
    }

    @After
    fun removeKeyStore() {
        Security.removeProvider(keyStore.name)
    }

    @Test
    fun walletPinIsSetUpThenVerified() = WalletPinServer().use { server ->
        val setup = Robolectric.buildActivity(SetupPaymentPasswordActivity::class.java, openWallet()).setup().get()
        val views = setup.binding as ActivitySetupPaymentPasswordBinding
        views.setupPinView.setText("1234")
        println("After the first PIN: \"${views.tvSetupPinTitle.text}\"")
        assertEquals(setup.getString(R.string.confirm_pin), views.tvSetupPinTitle.text.toString())
        views.setupPinView.setText("4321")
        println("Two PINs that differ: \"${views.tvSetupPinError.text}\", back to \"${views.tvSetupPinTitle.text}\"")
        assertEquals(setup.getString(R.string.pins_did_not_match), views.tvSetupPinError.text.toString())
        assertEquals(setup.getString(R.string.setup_pin), views.tvSetupPinTitle.text.toString())
        assertTrue("nothing is sent for PINs that differ", server.paths.isEmpty())

        views.setupPinView.setText("1234")
        views.setupPinView.setText("1234")
        waitFor { setup.isFinishing }
        println("Set up: server asked for ${server.paths}, PIN set ${prefs.isPinVerified()}")
        assertEquals(listOf("/getSessionUsage/SET_PIN", "/submit"), server.paths)
        assertEquals("1234", server.pin)
        assertTrue(prefs.isPinVerified())
        assertEquals(HomeActivity::class.java.name, shadowOf(setup).nextStartedActivity.component!!.className)

        val verifyScreen = Robolectric.buildActivity(VerifyPinActivity::class.java, openWallet()).setup()
        val verify = verifyScreen.get()
        enterPin(verify, "9999", accepted = false)
        enterPin(verify, "1234", accepted = true)
        verifyScreen.pause().stop().destroy() // the finished screen goes away
        assertEquals(HomeActivity::class.java.name, shadowOf(verify).nextStartedActivity.component!!.className)
    }

    @Test
    fun walletPinIsChangedThenReset() = WalletPinServer(pin = "1234").use { server ->
        prefs.setPinVerified(true)
        prefs.setBooleanPref("is_client_app", true)
        // The wallet home's user icon, then the profile menu's security row.
        val (home, profile) = openWalletProfile()
        val opened = tapProfileRow(home, profile, app.getString(R.string.profile_security_settings))
        val security = Robolectric.buildActivity(SecuritySettingActivity::class.java, opened).setup().get()
        server.paths.clear() // the home's own loads
        val changePin = (security.binding as ActivitySecuritySettingBinding).tvSecurityChangePin

        // Change: the old PIN in the PIN dialog, then the new PIN twice.
        changePin.performClick()
        (ShadowDialog.getLatestDialog() as OtpDialog).findViewById<CustomOtpView>(R.id.otpView)!!.setText("1234")
        var next: Intent? = null
        waitFor { shadowOf(security).nextStartedActivity?.also { next = it } != null }
        setNewPin(next!!, "5678")
        println("Changed: server asked for ${server.paths}, PIN now ${server.pin}")
        assertEquals(listOf("/validatePin", "/submit"), server.paths)
        assertEquals("5678", server.pin)

        // Reset: forgot PIN in the PIN dialog, then the new PIN twice.
        changePin.performClick()
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide (the profile row's was the last)
        (ShadowDialog.getLatestDialog() as OtpDialog).findViewById<View>(R.id.tv_forgotPin)!!.performClick()
        setNewPin(shadowOf(security).nextStartedActivity, "2468")
        println("Reset: server asked for ${server.paths}, PIN now ${server.pin}")
        assertEquals(listOf("/validatePin", "/submit", "/submit"), server.paths)

        val verify = Robolectric.buildActivity(VerifyPinActivity::class.java).setup().get()
        enterPin(verify, "5678", accepted = false)
        enterPin(verify, "2468", accepted = true)
    }

    /** The screen the wallet opens on for the stored state (DeviceLinkFlow.launchAppScreen). */
    private fun openWallet(): Intent {
        val flow = app.sessionDependencies!!.gateway
        flow.context = app
        DeviceLinkFlow.launchAppScreen(flow)
        return shadowOf(app).nextStartedActivity.also { println("The wallet opens: ${it.component!!.className}") }
    }

    /** Enters [pin] twice on the PIN set-up screen of [intent] and waits for it to close. */
    private fun setNewPin(intent: Intent, pin: String) {
        assertTrue(intent.getBooleanExtra("extra_is_from_face_verification", false))
        val setup = Robolectric.buildActivity(SetupPaymentPasswordActivity::class.java, intent).setup().get()
        val views = setup.binding as ActivitySetupPaymentPasswordBinding
        views.setupPinView.setText(pin)
        views.setupPinView.setText(pin)
        waitFor { setup.isFinishing }
    }

    /** Enters [pin] on VerifyPinActivity and presses verify: a right PIN closes it, a refused one shows the server's word. */
    private fun enterPin(verify: VerifyPinActivity, pin: String, accepted: Boolean) {
        val views = verify.binding as ActivityVerifyPinBinding
        views.verifyPinView.setText(pin)
        views.btnVerifyPin.performClick()
        waitFor { if (accepted) verify.isFinishing else views.tvVerifyPinError.visibility == View.VISIBLE }
        println("PIN $pin: ${if (accepted) "accepted" else "refused: \"${views.tvVerifyPinError.text}\""}")
        if (!accepted) {
            assertEquals("Incorrect PIN", views.tvVerifyPinError.text.toString())
            assertFalse(verify.isFinishing)
        }
    }
}
