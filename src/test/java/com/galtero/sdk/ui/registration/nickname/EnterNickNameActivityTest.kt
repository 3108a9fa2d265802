package com.galtero.sdk.ui.registration.nickname

import app.binding2.NicknameBinding
import app.di.AppComponent
import app.linking2.DeviceLinkFlow
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.navigation.HomeActivity
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A wallet user with no nickname yet opens on EnterNickNameActivity (DeviceLinkFlow); an empty nickname is
 * refused on its field and sends nothing; a nickname is sent to the server as a profile update, stored, and the
 * wallet goes on to the screen its flow picks next (here the home).
 */
@RunWith(RobolectricTestRunner::class)
class EnterNickNameActivityTest {
    @Test
    fun nicknameIsSentStoredAndTheWalletGoesOn() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val received = CopyOnWriteArrayList<String>()
        val server = WalletApiServer("0f".repeat(16)) { path, sent ->
            @Suppress("UNCHECKED_CAST") val request = (sent ?: emptyMap<String, Any?>()) as Map<String, Any?>
            val nickname = request["nickname"] as String?
            received += "$path $nickname"
            if (path == "/upload" && !nickname.isNullOrBlank()) mapOf("status" to true, "message" to "Nickname set to $nickname")
            else mapOf("status" to false, "message" to "Refused")
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setBooleanPref("trusted_device_status", true)
            prefs.setBooleanPref("is_kyc_required", true)
            prefs.setBooleanPref("is_kyc_skipped", true)

            val flow = app.sessionDependencies!!.gateway
            flow.context = app
            DeviceLinkFlow.launchAppScreen(flow)
            val next = shadowOf(app).nextStartedActivity
            println("The wallet opens: ${next.component!!.className}")
            val screen = Robolectric.buildActivity(EnterNickNameActivity::class.java, next).setup().get()
            val views = screen.binding as NicknameBinding

            views.etInput.setText("  ")
            views.btnSubmit.performClick()
            println("Empty nickname: field says \"${views.etInput.error}\", server got $received")
            assertEquals("Nick name is empty", views.etInput.error.toString())
            assertTrue(received.isEmpty())

            views.etInput.setText("Annie")
            views.btnSubmit.performClick()
            waitFor { screen.isFinishing }
            val after = shadowOf(screen).nextStartedActivity
            println("Nickname \"Annie\": server got $received, stored \"${prefs.getUserNickName()}\", opens ${after.component!!.className}")
            assertEquals(listOf("/upload Annie"), received)
            assertEquals("Annie", prefs.getUserNickName())
            assertEquals(HomeActivity::class.java.name, after.component!!.className)
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
