package com.galtero.sdk.ui.authentication

import app.di.AppComponent
import app.linking2.DeviceLinkFlow
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.databinding.ActivityAuthorizeNewDeviceBinding
import com.galtero.sdk.ui.navigation.HomeActivity
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A device the wallet does not trust yet opens on AuthorizeNewDeviceActivity (DeviceLinkFlow); the wallet PIN
 * entered there trusts it through the trust session and its confirm request, and the wallet opens on its home.
 * A wrong PIN leaves the device untrusted.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorizeNewDeviceActivityTest {
    @Test
    fun newDeviceIsAuthorizedWithThePin() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        try {
            WalletPinServer(pin = "1357").use { server ->
                val app = RuntimeEnvironment.getApplication() as VelvilixApp
                val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
                prefs.setBearerToken("session")
                prefs.setUserNickName("Annie")
                prefs.setBooleanPref("trusted_device_status", false)

                val flow = app.sessionDependencies!!.gateway
                flow.context = app
                DeviceLinkFlow.launchAppScreen(flow)
                val next = shadowOf(app).nextStartedActivity
                println("The wallet opens: ${next.component!!.className}")
                val screen = Robolectric.buildActivity(AuthorizeNewDeviceActivity::class.java, next).setup().get()
                val pinView = (screen.binding as ActivityAuthorizeNewDeviceBinding).authorizeDevicePinView

                pinView.setText("0000")
                waitFor { server.paths.size == 2 }
                println("Wrong PIN: server asked for ${server.paths}, trusted ${prefs.getBooleanPref("trusted_device_status")}")
                assertFalse(prefs.getBooleanPref("trusted_device_status"))
                assertFalse(screen.isFinishing)

                pinView.setText("1357")
                waitFor { screen.isFinishing }
                println("Right PIN: server asked for ${server.paths}, trusted ${prefs.getBooleanPref("trusted_device_status")}")
                assertEquals(listOf("/getSessionUsage/CHANGE_TRUST_DEVICE", "/confirm", "/getSessionUsage/CHANGE_TRUST_DEVICE", "/confirm"), server.paths)
                assertTrue(prefs.getBooleanPref("trusted_device_status"))
                assertEquals("device-token", prefs.getBearerToken())
                assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }
}
