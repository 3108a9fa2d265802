package com.galtero.sdk.ui.settings.updatePhoneNumber

import android.app.Activity
import android.content.Intent
import app.binding2.OtpBinding
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.databinding.ActivityUpdatePhoneNumberBinding
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import io.talbevo.sdk.core.FaceSessionActivity
import io.talbevo.sdk.core.IdentityServer
import io.talbevo.sdk.core.TalbevoSDK
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet's change of number, from its screen: a number libphonenumber holds invalid is refused on its field; a
 * valid one opens a CHANGE_MOBILE_NUMBER session, the identity token starts the SDK's face check on the session, and
 * its passed result (RESULT_OK, as the SDK returns it) saves the face session; the server then sends an OTP to the
 * new number, the OTP screen shows that number and verifies the code under the session's record, and the new number
 * becomes the account's.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePhoneNumberActivityTest {
    @Test
    fun theNewNumberIsVerifiedByItsOtp() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val records = HashMap<String, String>() // record id -> new number
        val otps = HashMap<String, String>() // record id -> the code sent to its number
        val server = WalletApiServer("0f".repeat(16)) { path, request ->
            val fields = request as Map<*, *>
            synchronized(records) {
                when (path) {
                    "/getSessionUsage/CHANGE_MOBILE_NUMBER" -> {
                        val record = "record-${records.size + 1}"
                        records[record] = fields["newPhoneNumber"] as String
                        mapOf("status" to true, "result" to mapOf("recordId" to record, "sessionId" to "face-$record", "verifyType" to "FACE"))
                    }
                    "/requestInvite" -> mapOf("status" to true, "result" to (fields["providers"] as List<*>).associate { "$it" to "$it-token" })
                    "/cancel" -> records[fields["recordId"]]?.let {
                        otps[fields["recordId"] as String] = (100000..999999).random().toString()
                        mapOf("status" to true, "message" to "OTP sent to $it")
                    } ?: mapOf("status" to false, "message" to "No such record")
                    "/verifyChangeNumberOtp" ->
                        if (otps[fields["recordId"]] == fields["otpCode"]) mapOf("status" to true, "message" to "Number changed to ${records[fields["recordId"]]}")
                        else mapOf("status" to false, "message" to "Wrong code")
                    else -> mapOf("status" to false, "message" to "Unknown path $path")
                }
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            IdentityServer().use { TalbevoSDK.init(app) }
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setSecureString("user_phone_number", "+971501234567")
            val screen = Robolectric.buildActivity(UpdatePhoneNumberActivity::class.java, Intent(app, UpdatePhoneNumberActivity::class.java)).setup().get()
            val views = screen.binding as ActivityUpdatePhoneNumberBinding

            views.etPhoneNumber.setText("12345")
            views.btnContinue.performClick()
            println("12345: field says \"${views.etPhoneNumber.error}\", server got ${server.paths}")
            assertEquals("Invalid phone number", views.etPhoneNumber.error.toString())
            assertTrue(server.paths.isEmpty())

            views.etPhoneNumber.setText("0521234567")
            views.btnContinue.performClick()
            waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
            val face = shadowOf(screen).nextStartedActivityForResult.intent
            println("Face check: ${face.component?.className}, ${face.getStringExtra("key_token")}")
            assertEquals(FaceSessionActivity::class.java.name, face.component?.className)
            assertEquals("Bearer talbevo-token", face.getStringExtra("key_token"))
            shadowOf(screen).receiveResult(face, Activity.RESULT_OK, null)

            waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
            val otpIntent = shadowOf(screen).nextStartedActivityForResult.intent
            val otp = Robolectric.buildActivity(EnterOtpActivity::class.java, otpIntent).setup().get()
            val otpViews = otp.binding as OtpBinding
            println("The OTP screen shows ${otpViews.tvPhoneNumber.text}")
            assertEquals("+971521234567", otpViews.tvPhoneNumber.text.toString())
            otpViews.etOtp.setText(synchronized(records) { otps.getValue("record-1") })
            otpViews.btnVerify.performClick()
            waitFor { otp.isFinishing }
            shadowOf(screen).receiveResult(otpIntent, shadowOf(otp).resultCode, null)
            println("Server saw ${server.paths}; stored number ${prefs.getSecureString("user_phone_number")}")
            assertEquals(listOf("/getSessionUsage/CHANGE_MOBILE_NUMBER", "/requestInvite", "/cancel", "/verifyChangeNumberOtp"), server.paths)
            assertEquals("+971521234567", prefs.getSecureString("user_phone_number"))
            assertTrue(screen.isFinishing)
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
