package com.galtero.sdk.ui.settings.deleteAccountReasons

import android.content.Intent
import android.os.Looper
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.databinding.ActivityDeleteAccountReasonsBinding
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.authentication.WalletApiServer
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet's delete account screen (DeleteAccountReasonsActivity) lists its reasons; the reason tapped is sent
 * with the account's deletion, and the screen closes when the server takes it.
 */
@RunWith(RobolectricTestRunner::class)
class WalletAccountDeleteTest {
    @Test
    fun deleteAccountSendsTheChosenReason() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val received = CopyOnWriteArrayList<String>()
        val server = WalletApiServer("0f".repeat(16)) { path, sent ->
            @Suppress("UNCHECKED_CAST") val request = (sent ?: emptyMap<String, Any?>()) as Map<String, Any?>
            val reason = request["reason"] as String?
            received += "$path $reason"
            if (path == "/deleteAccount" && !reason.isNullOrEmpty()) mapOf("status" to true, "message" to "Deletion requested")
            else mapOf("status" to false, "message" to "Refused")
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            (app.generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")

            val screen = Robolectric.buildActivity(DeleteAccountReasonsActivity::class.java,
                Intent(app, DeleteAccountReasonsActivity::class.java)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val views = screen.binding as ActivityDeleteAccountReasonsBinding
            println("Reasons listed: ${views.recyclerView.childCount}")
            Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide (an earlier test's click)
            views.recyclerView.getChildAt(1).performClick()
            views.btnSubmit.performClick()
            waitFor { screen.isFinishing }
            println("Server got $received; screen closed: ${screen.isFinishing}")
            assertEquals(listOf("/deleteAccount I no longer use the wallet"), received)
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
