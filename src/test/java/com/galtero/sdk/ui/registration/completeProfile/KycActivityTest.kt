package com.galtero.sdk.ui.registration.completeProfile

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import app.linking2.DeviceLinkFlow
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import io.talbevo.sdk.VerificationRequest
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import io.talbevo.sdk.core.EnrollmentActivity
import io.talbevo.sdk.core.IdentityServer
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
 * KYC as a new wallet user meets it: the wallet's start (DeviceLinkFlow) sends a user whose KYC is required to
 * KycActivity, which shows the KYC steps; its button opens a USER_KYC session, asks for the identity token and starts
 * the identity SDK's enrollment on the session. The SDK's completed result (RESULT_OK with the session id, as it
 * returns it) is confirmed with the wallet server, and the screen shows the KYC state the server's answer gives; a
 * rejected KYC is retried, and a reactivation goes on to the wallet's next step.
 */
@RunWith(RobolectricTestRunner::class)
class KycActivityTest {
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val compose = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all((compose as ViewRootForTest).semanticsOwner.rootSemanticsNode)
    }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun tap(activity: Activity, text: String) =
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            .config[SemanticsActions.OnClick].action!!()

    /** Identity session id -> phone number, and talbevo token -> identity session id, as the server hands them out. */
    private val sessions = HashMap<String, String>()
    private val tokens = HashMap<String, String>()

    /** The server's answers to the KYC session and the identity token; [confirm] answers the KYC confirmation. */
    private fun server(confirm: (session: String?) -> Map<String, Any?>, more: (String) -> Map<String, Any?>? = { null }) =
        WalletApiServer("0f".repeat(16)) { path, request ->
            val fields = request as Map<*, *>
            synchronized(sessions) {
                when (path) {
                    "/getSessionUsage/USER_KYC" -> {
                        val session = "kyc-${sessions.size + 1}"
                        sessions[session] = fields["phoneNumber"] as String
                        mapOf("status" to true, "result" to mapOf("recordId" to "record-$session", "sessionId" to session))
                    }
                    "/requestInvite" -> {
                        val talbevo = "talbevo-${sessions.keys.last()}"
                        tokens[talbevo] = sessions.keys.last()
                        mapOf("status" to true, "result" to (fields["providers"] as List<*>).associate { "$it" to if (it == "talbevo") talbevo else "$it-token" })
                    }
                    "/getList" -> confirm(tokens[fields["talbevoJwtToken"]])
                    else -> more(path) ?: mapOf("status" to false, "message" to "Unknown path $path")
                }
            }
        }

    /** A wallet user whose KYC is required: the wallet's start (DeviceLinkFlow) opens KycActivity, which is shown. */
    private fun openKyc(): KycActivity {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
        prefs.setBearerToken("session")
        prefs.setSecureString("user_phone_number", "+971501234567")
        prefs.setUserNickName("Sam")
        prefs.setBooleanPref("trusted_device_status", true)
        prefs.setBooleanPref("is_kyc_required", true)
        val flow = app.sessionDependencies!!.gateway
        flow.context = app
        DeviceLinkFlow.launchAppScreen(flow)
        val next = shadowOf(app).nextStartedActivity
        println("The wallet opens: ${next.component!!.className}")
        assertEquals(KycActivity::class.java.name, next.component!!.className)
        val kyc = Robolectric.buildActivity(KycActivity::class.java, next).setup().get()
        waitFor { "Verify your mobile number" in texts(kyc) }
        println("KYC screen: ${texts(kyc)}")
        return kyc
    }

    /** Waits for the identity SDK's enrollment that [kyc] starts, and hands back its completed result (as the SDK returns it). */
    private fun completeEnrollment(kyc: KycActivity): VerificationRequest {
        var started: Intent? = null // the next screen started for a result (the wallet's own start comes first)
        waitFor { started = shadowOf(kyc).nextStartedActivityForResult?.intent?.takeIf { it.component?.className != KycActivity::class.java.name }; started != null }
        val sdk = started!!
        @Suppress("DEPRECATION") val request = sdk.getParcelableExtra<VerificationRequest>("data")!!
        println("Identity SDK: ${sdk.component?.className}, ${request.documentList.map { it.documentType }}, session ${request.sessionId}, ${request.authorizationToken}")
        assertEquals(EnrollmentActivity::class.java.name, sdk.component?.className)
        shadowOf(kyc).receiveResult(sdk, Activity.RESULT_OK, Intent().putExtra("key_session_id", request.sessionId))
        return request
    }

    @Test
    fun kycStartsTheIdentitySdkAndShowsTheServersKycState() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val server = server({ session ->
            session?.let { mapOf("status" to true, "message" to "KYC of ${sessions[it]} verified", "result" to mapOf<String, Any>()) }
                ?: mapOf("status" to false, "message" to "No such KYC session")
        })
        val identity = IdentityServer()
        try {
            val kyc = openKyc()
            tap(kyc, "Not your account")
            val request = completeEnrollment(kyc)
            assertEquals("kyc-1", request.sessionId)
            assertEquals("Bearer talbevo-kyc-1", request.authorizationToken)
            waitFor { "KYC of +971501234567 verified" in texts(kyc) }
            println("Server saw ${server.paths}; the screen shows ${texts(kyc)}")
            assertEquals(listOf("/getSessionUsage/USER_KYC", "/requestInvite", "/getList"), server.paths)
            assertTrue("Kyc status verified" in texts(kyc))
        } finally {
            identity.close()
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    /**
     * The server rejects the first KYC: the screen shows the rejection and offers Retry, which opens a new KYC session
     * and starts the identity SDK again. The second KYC finds an account to reactivate: the reactivation's answer
     * makes its login the wallet's session and opens the wallet's next step (the PIN set-up).
     */
    @Test
    fun aRejectedKycIsRetriedAndAReactivationOpensTheNextStep() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val server = server({ session ->
            if (session == "kyc-1") mapOf("httpCode" to 400, "code" to 1009, "message" to "KYC of ${sessions[session]} rejected")
            else mapOf("status" to true, "message" to "KYC verified", "result" to mapOf("reActivationAttempt" to
                mapOf("isForceReactivation" to false, "existingUserId" to "user-1", "newUserId" to "user-2")))
        }, { path ->
            if (path != "/getDetail") null
            else mapOf("status" to true, "result" to mapOf("reActivateAttemptSuccess" to true, "loginDetails" to
                mapOf("accessToken" to "reactivated", "refreshToken" to "refresh", "nickName" to "Sam", "isKycRequired" to false, "isPinConfigured" to false)))
        })
        val identity = IdentityServer()
        try {
            val kyc = openKyc()
            tap(kyc, "Not your account")
            completeEnrollment(kyc)
            waitFor { "Retry" in texts(kyc) }
            println("Rejected: the screen shows ${texts(kyc)}")
            assertTrue("KYC of +971501234567 rejected" in texts(kyc))
            tap(kyc, "Retry")
            val again = completeEnrollment(kyc)
            assertEquals("kyc-2", again.sessionId)
            waitFor { kyc.isFinishing }
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val prefs = ((RuntimeEnvironment.getApplication() as VelvilixApp).generatedComponent() as AppComponent).sdkPreferenceManager.get()
            println("Server saw ${server.paths}; the wallet opens ${next.component?.className}")
            assertEquals(listOf("/getSessionUsage/USER_KYC", "/requestInvite", "/getList", "/getSessionUsage/USER_KYC", "/requestInvite", "/getList", "/getDetail"), server.paths)
            assertEquals(SetupPaymentPasswordActivity::class.java.name, next.component?.className)
            assertEquals("reactivated", prefs.getBearerToken())
        } finally {
            identity.close()
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
