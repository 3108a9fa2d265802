package com.galtero.sdk.ui.depositv2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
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
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet home's deposit action (card deposits on, bank deposits off) opens DepositActivityV2 on a card deposit:
 * its amount screen shows the balance from the local server, keeps continue off for a zero amount, and an amount's
 * continue opens the card-payment SDK's form, whose stand-in refuses the card; the deposit screen shows the refusal.
 * A card the form accepts funds the wallet through the card issuer's check (a second local server plays the issuer).
 */
@RunWith(RobolectricTestRunner::class)
class DepositTest {
    // The wallet server's books: the balance, and each card fund-in asked (its token and amount) by its transaction.
    private var balance = BigDecimal("100.00")
    private val fundIns = LinkedHashMap<String, Map<*, *>>()
    // The issuer's answer to its check: approved (the fund-in's amount goes to the balance) or declined.
    private var approves = true
    private val issuer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val issuerUrl get() = "http://127.0.0.1:${issuer.address.port}"
    private lateinit var home: ActivityController<HomeActivity>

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
        val server = WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/refresh" -> mapOf("status" to true, "result" to mapOf("id" to "me", "nickname" to "Annie",
                    "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
                "/fetchNoInput" -> mapOf("status" to true, "result" to mapOf("walletBalance" to balance.toPlainString(), "currency" to "AED"))
                "/getTransactions" -> mapOf("status" to true, "result" to mapOf("count" to 0, "transactions" to emptyList<Any>()))
                // A new card's fund-in: kept, and answered with the issuer's check of its payment to go through.
                "/getConfig" -> {
                    val id = "card-${fundIns.size + 1}"
                    fundIns[id] = request as Map<*, *>
                    mapOf("status" to true, "result" to mapOf("orderId" to id, "transactionId" to id, "response" to mapOf("id" to id,
                        "status" to "Pending", "_links" to mapOf("redirect" to mapOf("href" to "$issuerUrl/check/$id")))))
                }
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        // The issuer's check of a payment goes on to the checkout's success address when approved (the wallet gets the
        // payment's amount), else to its failure address.
        issuer.createContext("/check/") { exchange ->
            val id = exchange.requestURI.path.substringAfterLast('/')
            val amount = fundIns[id]?.let { ((it["amount"] as Map<*, *>)["value"] as String).toBigDecimal() }
            if (approves && amount != null) balance += amount
            exchange.responseHeaders.add("Location", "$issuerUrl/checkout/${if (approves && amount != null) "success" else "failure"}?id=$id")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        issuer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setBooleanPref("is_kyc_required", false)
            prefs.setPinVerified(true)
            prefs.getPreferences().edit().putString("feature_flags_settings", """{"fundInAFT":{"enabled":true}}""").commit()
            // The checkout addresses the app's configuration gives (DeviceLinkFlow keeps them so).
            prefs.setSecureString("checkout_success_url", "$issuerUrl/checkout/success")
            prefs.setSecureString("checkout_failure_url", "$issuerUrl/checkout/failure")
            home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val fragment = home.get().supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as HomeFragment
            val views = fragment.binding as FragmentHomeBinding
            waitFor { views.txtBalance.text.startsWith("AED") && views.depositView.isEnabled }
            Thread.sleep(600)
            views.depositView.performClick()
            // The deposit screen covers the home.
            home.pause().stop()
            val started = shadowOf(home.get()).nextStartedActivity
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
            issuer.stop(0)
            Security.removeProvider(keyStore.name)
        }
    }

    /** The card form's pay, with [card] typed (none: the stand-in refuses it). */
    private fun pay(checkout: CheckoutSdkActivity, card: String) {
        val form = checkout.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText(card)
        form.getChildAt(1).performClick()
    }

    /**
     * The card form accepts the card, and the server gets its token and the amount; the issuer's check opens, and
     * the issuer approving it (its page goes on to the success address) shows the deposit done, whose OK closes the
     * screen; back on the home, the balance has grown by the amount. Declined ([approves] false), the check goes on to
     * the failure address, the screen shows the failure and the balance stays.
     */
    private fun cardDeposit(then: (DepositActivityV2) -> Unit) = cardForm { deposit, form ->
        val checkout = Robolectric.buildActivity(CheckoutSdkActivity::class.java, form.intent).setup().get()
        pay(checkout, "4242424242424242")
        println("The card form answers ${shadowOf(checkout).resultCode} ${shadowOf(checkout).resultIntent.extras}")
        shadowOf(deposit).receiveResult(form.intent, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { (it as ViewGroup).findWebView() } != null }
        println("The server got the fund-ins $fundIns")
        assertEquals(listOf(mapOf("currencyCode" to "AED", "value" to "50.00") to "tok_4242"), fundIns.values.map { it["amount"] to it["cardToken"] })
        // The issuer's page, as the web view loads it: the host has no browser engine, so the test asks the page and
        // hands the address it goes on to to the web view's client, as the engine does.
        val page = (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).findWebView()!!
        val check = URL(shadowOf(page).lastLoadedUrl).openConnection() as HttpURLConnection
        check.instanceFollowRedirects = false
        val next = check.getHeaderField("Location")
        println("The issuer's check ${shadowOf(page).lastLoadedUrl} goes on to $next")
        shadowOf(page).webViewClient.onPageStarted(page, next, null)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.titleText) != null }
        then(deposit)
    }

    private fun ViewGroup.findWebView(): WebView? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { it as? WebView ?: (it as? ViewGroup)?.findWebView() }

    @Test
    fun aCardDepositTheIssuerApprovesGrowsTheBalance() = cardDeposit { deposit ->
        val shown = ShadowDialog.getLatestDialog()
        println("The deposit screen shows ${shown.findViewById<TextView>(R.id.titleText).text}; balance on the server $balance")
        assertEquals("Success", shown.findViewById<TextView>(R.id.titleText).text.toString())
        Thread.sleep(600)
        shown.findViewById<View>(R.id.secondaryButton).performClick()
        assertTrue(deposit.isFinishing)
        // Back on the home (the deposit screen closed), the balance asked again has grown.
        home.start().resume()
        val views = (home.get().supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment).binding as FragmentHomeBinding
        waitFor { "150" in views.txtBalance.text }
        println("The home shows ${views.txtBalance.text}")
    }

    @Test
    fun aCardDepositTheIssuerDeclinesShowsTheFailure() {
        approves = false
        cardDeposit { deposit ->
            val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleText).text.toString()
            println("The deposit screen shows $shown; balance on the server $balance")
            assertEquals("Transaction failed", shown)
            assertFalse(deposit.isFinishing)
            assertEquals(BigDecimal("100.00"), balance)
        }
    }

    @Test
    fun aCardDepositGoesFromTheHomeToTheCardFormWhoseRefusalShows() {
        cardForm { deposit, form ->
            // The card-payment SDK's form (its stand-in refuses the card); its outcome goes back to the deposit screen.
            val checkout = Robolectric.buildActivity(CheckoutSdkActivity::class.java, form.intent).setup().get()
            pay(checkout, "")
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
