package com.galtero.sdk.ui.registration.enterOtp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding2.OtpBinding
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet's OTP screen, opened as the payment confirmation opens it: it shows the account's number, refuses an
 * empty code on its field, shows the server's refusal of a wrong code, and ends with an OK result once the server
 * verifies the code it sent.
 */
@RunWith(RobolectricTestRunner::class)
class EnterOtpActivityTest {
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun theCodeSentIsVerified() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val sent = (100000..999999).random().toString()
        val received = ArrayList<Any?>()
        val server = WalletApiServer("0f".repeat(16)) { path, request ->
            val code = (request as Map<*, *>)["otpCode"]
            synchronized(received) { received += code }
            if (path == "/verifyChangeNumberOtp" && code == sent) mapOf("status" to true, "message" to "Verified")
            else mapOf("status" to false, "message" to "The code $code is not the one sent")
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setSecureString("user_phone_number", "+971501234567")
            val screen = Robolectric.buildActivity(EnterOtpActivity::class.java, Intent(app, EnterOtpActivity::class.java)).setup().get()
            val views = screen.binding as OtpBinding
            println("The OTP screen shows ${views.tvPhoneNumber.text}")
            assertEquals("+971501234567", views.tvPhoneNumber.text.toString())

            views.btnVerify.performClick()
            println("Empty code: field says \"${views.etOtp.error}\", server got $received")
            assertEquals("Incorrect OTP", views.etOtp.error.toString())
            assertTrue(received.isEmpty())

            val wrong = if (sent == "123456") "654321" else "123456"
            views.etOtp.setText(wrong)
            views.btnVerify.performClick()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
            println("Wrong code $wrong: the dialog says $shown")
            assertTrue("The code $wrong is not the one sent" in shown)
            assertTrue(!screen.isFinishing)

            views.etOtp.setText(sent)
            views.btnVerify.performClick()
            waitFor { screen.isFinishing }
            println("Code $sent: server got $received on ${server.paths}, result ${shadowOf(screen).resultCode}")
            assertEquals(listOf(wrong, sent), received)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
