package com.galtero.sdk.ui.depositv2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.binding2.FragmentHomeBinding
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.checkoutsdk.CheckoutSdkActivity
import com.galtero.sdk.ui.fragments.home.HomeFragment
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet home's deposit action (card deposits on, bank deposits off) opens DepositActivityV2 on a card deposit:
 * its amount screen shows the balance from the local server, keeps continue off for a zero amount, and an amount's
 * continue opens the card-payment SDK's form, whose stand-in refuses the card; the deposit screen shows the refusal.
 */
@RunWith(RobolectricTestRunner::class)
class DepositTest {
    private fun nodes(activity: android.app.Activity): List<SemanticsNode> {
        val compose = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all((compose as ViewRootForTest).semanticsOwner.rootSemanticsNode)
    }

    private fun texts(activity: android.app.Activity) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun button(activity: android.app.Activity) = nodes(activity).first {
        it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Payment title" } == true && SemanticsActions.OnClick in it.config
    }

    private fun type(activity: android.app.Activity, amount: String) {
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(amount))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** From the wallet home's deposit, an amount of 50's continue: [test] gets the deposit screen and the card form's start. */
    private fun cardForm(test: (DepositActivityV2, ShadowActivity.IntentForResult) -> Unit) {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val server = WalletApiServer("0f".repeat(16)) { path, _ ->
            when (path) {
                "/refresh" -> mapOf("status" to true, "result" to mapOf("id" to "me", "nickname" to "Annie",
                    "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
                "/fetchNoInput" -> mapOf("status" to true, "result" to mapOf("walletBalance" to "100.00", "currency" to "AED"))
                "/getTransactions" -> mapOf("status" to true, "result" to mapOf("count" to 0, "transactions" to emptyList<Any>()))
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setBooleanPref("is_kyc_required", false)
            prefs.setPinVerified(true)
            prefs.getPreferences().edit().putString("feature_flags_settings", """{"fundInAFT":{"enabled":true}}""").commit()
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val fragment = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as HomeFragment
            val views = fragment.binding as FragmentHomeBinding
            waitFor { views.txtBalance.text.startsWith("AED") && views.depositView.isEnabled }
            Thread.sleep(600)
            views.depositView.performClick()
            val started = shadowOf(home).nextStartedActivity
            println("The home's deposit starts ${started.component?.shortClassName} with extra_type ${started.getStringExtra("extra_type")}")
            assertEquals("DEBITCARD", started.getStringExtra("extra_type"))

            val deposit = Robolectric.buildActivity(DepositActivityV2::class.java, started).setup().get()
            waitFor { "AED 100.00" in texts(deposit) }
            type(deposit, "0")
            println("Amount 0: the screen shows ${texts(deposit)}; continue enabled: ${SemanticsProperties.Disabled !in button(deposit).config}")
            assertTrue(SemanticsProperties.Disabled in button(deposit).config)
            type(deposit, "50")
            assertFalse(SemanticsProperties.Disabled in button(deposit).config)
            Thread.sleep(600)
            button(deposit).config[SemanticsActions.OnClick].action!!()
            waitFor { shadowOf(deposit).peekNextStartedActivityForResult() != null }
            val form = shadowOf(deposit).nextStartedActivityForResult
            assertEquals(CheckoutSdkActivity::class.java.name, form.intent.component?.className)
            test(deposit, form)
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    @Test
    fun aCardDepositGoesFromTheHomeToTheCardFormWhoseRefusalShows() {
        cardForm { deposit, form ->
            // The card-payment SDK's form (its stand-in refuses the card); its outcome goes back to the deposit screen.
            val checkout = Robolectric.buildActivity(CheckoutSdkActivity::class.java, form.intent).setup().get()
            checkout.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
            shadowOf(deposit).receiveResult(form.intent, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
            waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.titleText) != null }
            val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleText).text.toString()
            println("The card form's refusal, shown on the deposit screen: $shown")
            assertEquals("Card tokenization is not available", shown)
        }
    }

    /** Back on the card form closes it with no outcome, and the deposit screen stays on its amount step. */
    @Test
    fun leavingTheCardFormReturnsToTheDepositStep() {
        cardForm { deposit, form ->
            val checkout = Robolectric.buildActivity(CheckoutSdkActivity::class.java, form.intent).setup().get()
            checkout.onBackPressedDispatcher.onBackPressed()
            shadowOf(deposit).receiveResult(form.intent, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            println("Back on the card form: finishing ${checkout.isFinishing}, result ${shadowOf(checkout).resultCode}; the deposit shows ${texts(deposit)}")
            assertTrue(checkout.isFinishing)
            assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(checkout).resultCode)
            assertTrue("AED 50" in texts(deposit) && SemanticsProperties.Disabled !in button(deposit).config)
            assertEquals(null, ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.titleText)) // no message dialog
        }
    }
}
