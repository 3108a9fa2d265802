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
 * returns it) is confirmed with the wallet server, and the screen shows the KYC state the server's answer gives.
 */
@RunWith(RobolectricTestRunner::class)
class KycActivityTest {
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val compose = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all((compose as ViewRootForTest).semanticsOwner.rootSemanticsNode)
    }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun kycStartsTheIdentitySdkAndShowsTheServersKycState() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val sessions = HashMap<String, String>() // identity session id -> phone number
        val tokens = HashMap<String, String>() // talbevo token -> identity session id
        val server = WalletApiServer("0f".repeat(16)) { path, request ->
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
                    "/getList" -> tokens[fields["talbevoJwtToken"]]?.let {
                        mapOf("status" to true, "message" to "KYC of ${sessions[it]} verified", "result" to mapOf<String, Any>())
                    } ?: mapOf("status" to false, "message" to "No such KYC session")
                    else -> mapOf("status" to false, "message" to "Unknown path $path")
                }
            }
        }
        val identity = IdentityServer()
        try {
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
            nodes(kyc).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Not your account" } == true }
                .config[SemanticsActions.OnClick].action!!()

            var started: Intent? = null // the next screen started for a result (the wallet's own start comes first)
            waitFor { started = shadowOf(kyc).nextStartedActivityForResult?.intent?.takeIf { it.component?.className != KycActivity::class.java.name }; started != null }
            val sdk = started!!
            @Suppress("DEPRECATION") val request = sdk.getParcelableExtra<VerificationRequest>("data")!!
            println("Identity SDK: ${sdk.component?.className}, ${request.documentList.map { it.documentType }}, session ${request.sessionId}, ${request.authorizationToken}")
            assertEquals(EnrollmentActivity::class.java.name, sdk.component?.className)
            assertEquals("kyc-1", request.sessionId)
            assertEquals("Bearer talbevo-kyc-1", request.authorizationToken)
            shadowOf(kyc).receiveResult(sdk, Activity.RESULT_OK, Intent().putExtra("key_session_id", request.sessionId))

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
}
