package com.galtero.sdk.ui.withdraw.v2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import android.net.Uri
import com.core.util.SdkPreferenceManager
import com.app.velvilix.DeviceKeyStore
import java.security.Security
import payout.WalletWithdrawViewModel
import app.di.AppComponent
import app.dialog.OtpDialog
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.failingOnAppThrows
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.downloadsOnExternalStorage
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView
import java.math.BigDecimal
import java.time.Duration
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
 * The wallet home's withdraw action opens WithdrawBankAccountsV2Activity with the balance: it shows the first of the
 * bank accounts the server holds; an amount over the balance is refused by the screen's own check; an amount within
 * it, submitted and confirmed, goes to the server as a withdrawal to that account; the server asks for the PIN (412),
 * refuses a wrong one (code 1005, the PIN dialog opens again) and pays with the right one; the success sheet shows,
 * and its download saves and shares the server's invoice. The server's fee shows with each amount, and the device
 * link's limits refuse an amount over the maximum.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawBankAccountsV2ActivityTest {
    /** The semantics nodes of every Compose root on screen (the activity's and its sheets' windows). */
    private fun nodes(): List<SemanticsNode> {
        val views = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }.get(it.getMethod("getInstance").invoke(null)) } as List<*>
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return views.filterIsInstance<View>().flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The clickable node showing [text] (or its nearest clickable ancestor), the topmost window's. */
    private fun button(text: String): SemanticsNode {
        var n: SemanticsNode? = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n!!
    }

    private fun click(text: String) = button(text).config[SemanticsActions.OnClick].action!!.invoke()

    private fun until(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out; shown: ${texts()}", done())
    }

    private val accounts = listOf(mapOf("id" to "b-1", "name" to "Salary", "iban" to "AE070331234567890123456", "status" to "ACTIVE"))

    // The balance the wallet home shows (open's), and the home's own calls: the profile, the balance, no transactions.
    private var homeBalance = ""

    private fun home(path: String): Map<String, Any?>? = when (path) {
        "/refresh" -> mapOf("status" to true, "result" to mapOf("id" to "me", "nickname" to "Annie", "isPinConfigured" to true, "isKycRequired" to false))
        "/fetchNoInput" -> mapOf("status" to true, "result" to mapOf("walletBalance" to homeBalance, "currency" to "AED"))
        "/getTransactions" -> mapOf("status" to true, "result" to mapOf("count" to 0, "transactions" to emptyList<Any>()))
        else -> null
    }

    /**
     * Opens the screen as the user does: the wallet home shows [balance], and its withdraw (WithdrawClickHandler),
     * found where the home shows it, is tapped; the screen it starts gets the home's balance.
     */
    private fun open(balance: String, prefs: (SdkPreferenceManager) -> Unit = {}): WithdrawBankAccountsV2Activity {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val preferences = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
        preferences.setBearerToken("session")
        preferences.setBooleanPref("is_kyc_required", false)
        preferences.setPinVerified(true)
        preferences.getPreferences().edit().putString("feature_flags_settings", """{"fundOutBank":{"enabled":true}}""").commit()
        prefs(preferences)
        homeBalance = balance
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val withdraw = home.get().findViewById<View>(R.id.withdrawView)
        val shownBalance = home.get().findViewById<TextView>(R.id.txtBalance)
        until { shownBalance.text.startsWith("AED") && withdraw.hasOnClickListeners() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("withdraw is shown with a size", withdraw.isShown && withdraw.width > 0 && withdraw.height > 0)
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms
        withdraw.performClick()
        // The withdraw screen covers the home.
        home.pause().stop()
        val started = shadowOf(home.get()).nextStartedActivity
        assertEquals(balance, started.getStringExtra("extra_wallet_balance"))
        val activity = Robolectric.buildActivity(WithdrawBankAccountsV2Activity::class.java, started).setup().get()
        until { "Salary" in texts() }
        return activity
    }

    private fun type(amount: String) =
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(amount))

    @Test
    fun withdrawsAnAmountWithinTheBalanceToTheSelectedBankAccount() {
        var balance = BigDecimal("500.00")
        val sent = mutableListOf<Any?>()
        val paid = HashMap<String, Map<*, *>>()
        val server = WalletApiServer { path, request ->
            when (path) {
                "/refreshToken" -> mapOf("status" to true, "message" to "", "result" to accounts)
                "/fundOutBank" -> {
                    sent += request
                    val amount = BigDecimal((request as Map<*, *>)["amount"] as String)
                    if (request["pin"] == "") mapOf("httpCode" to 412, "message" to "Enter your PIN")
                    else if (request["pin"] != "1234") mapOf("httpCode" to 400, "code" to 1005, "message" to "Incorrect PIN")
                    else if (accounts.none { it["id"] == request["accountId"] } || amount > balance) mapOf("status" to false, "message" to "Refused")
                    else {
                        balance -= amount
                        paid["w-${sent.size}"] = request
                        mapOf("status" to true, "message" to "", "result" to mapOf("transactionId" to "w-${sent.size}"))
                    }
                }
                // The invoice of a withdrawal the server paid, the transaction id the request.
                "/responseBody" -> paid[request]?.let { mapOf("file" to "%PDF-1.4 invoice $request: ${it["amount"]} to ${it["accountId"]}".toByteArray()) }
                    ?: mapOf("httpCode" to 404, "message" to "No such transaction")
                else -> home(path) ?: mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            val activity = open("500.00")
            // Over the balance: the code's own check refuses it and the button stays off.
            type("600")
            until { "Insufficient wallet balance" in texts() }
            assertTrue("a refused amount can't be submitted", SemanticsProperties.Disabled in button("Withdraw").config)

            type("120")
            until { "Insufficient wallet balance" !in texts() && SemanticsProperties.Disabled !in button("Withdraw").config }
            click("Withdraw")
            until { "Yes" in texts() }
            click("Yes")
            // Sent without a PIN, the server asks for it: the PIN dialog opens; a wrong PIN opens it again.
            until { ShadowDialog.getLatestDialog() is OtpDialog }
            val asked = ShadowDialog.getLatestDialog() as OtpDialog
            asked.findViewById<CustomOtpView>(R.id.otpView)!!.setText("1111")
            until { ShadowDialog.getLatestDialog().let { it is OtpDialog && it !== asked } }
            val again = ShadowDialog.getLatestDialog() as OtpDialog
            println("PIN refused: the PIN dialog opens again with \"${again.message}\"")
            assertEquals("Incorrect PIN", again.message)
            again.findViewById<CustomOtpView>(R.id.otpView)!!.setText("1234")
            until { "Aed successfully transferred" in texts() }
            println("Withdrawal sent: $sent; balance left on the server: $balance; shown: ${texts()}")
            val withdrawal = mapOf("accountId" to "b-1", "description" to "", "amount" to "120.00")
            assertEquals(listOf("", "1111", "1234").map { withdrawal + ("pin" to it) }, sent)
            assertEquals(BigDecimal("380.00"), balance)

            // The success sheet's download: the server's invoice is saved and shared.
            downloadsOnExternalStorage()
            click("Download")
            until { shadowOf(activity).peekNextStartedActivity() != null }
            val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val file = ViewModelProvider(activity)[WalletWithdrawViewModel::class.java].state.value.getDownloadResponse!!
            println("Invoice saved as ${file.name} (${file.readText()}), shared as ${shared.type} ${shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)}")
            assertEquals("%PDF-1.4 invoice w-3: 120.00 to b-1", file.readText())
            assertEquals("application/pdf", shared.type)
        } finally {
            server.close()
        }
    }

    @Test
    fun theServersFeeShowsAndAnAmountOverTheLimitIsRefused() {
        // The server's books: its fee on withdrawals, a percentage.
        val fee = mapOf("feeType" to "PERCENTAGE", "feeValue" to "1.5")
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val server = WalletApiServer { path, request ->
            when (path) {
                "/refreshToken" -> mapOf("status" to true, "message" to "", "result" to accounts)
                "/syncData" -> mapOf("status" to true, "message" to "", "result" to mapOf("fundOutFee" to "0", "fundOut" to fee))
                "/fundIn" -> if (request == "fund-in") mapOf("status" to true, "message" to "", "result" to accounts) else mapOf("status" to false, "message" to "Unknown $request")
                else -> home(path) ?: mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            // A normal user, with the limits the device link stored from the server's app info.
            open("5000.00") {
                it.setIntPref(1000, "bank_deposit_max_limit")
                it.setIntPref(10, "bank_deposit_min_limit")
                it.setSecureString("cp_user_type", "NORMAL")
            }
            type("200")
            until { "AED 3.00" in texts() }
            println("200 with the server's fee: ${texts()}; asked: ${server.paths}")
            assertTrue("Fee (1.5%)" in texts())
            assertTrue("/fundIn" in server.paths)

            type("1500")
            until { texts().any { it.startsWith("The Standard wallet can withdraw up to") } }
            println("1500 over the limit: ${texts()}")
            assertTrue(SemanticsProperties.Disabled in button("Withdraw").config)
            type("5")
            until { "The minimum withdrawal is AED 10" in texts() }
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    @Test
    fun yesOnTheBankAccountsDialogClosesItOverTheAccountList() {
        val server = WalletApiServer { path, _ ->
            if (path == "/refreshToken") mapOf("status" to true, "message" to "", "result" to accounts)
            else home(path) ?: mapOf("status" to false, "message" to "Unknown $path")
        }
        try {
            open("500.00")
            click("Download")
            until { "Profile bank accounts and cards" in texts() }
            click("Yes")
            until { "Salary AE070331234567890123456" in texts() && "Profile bank accounts and cards" !in texts() }
        } finally {
            server.close()
        }
    }

    @Test
    fun aFailedRecentPaymentMethodsRequestLeavesTheScreenWorking() = failingOnAppThrows<Unit> {
        // The recent payment methods asked on opening fail on the server.
        val server = WalletApiServer { path, _ ->
            when (path) {
                "/refreshToken" -> mapOf("status" to true, "message" to "", "result" to accounts)
                "/fundIn" -> mapOf("httpCode" to 500, "message" to "Try again later")
                else -> home(path) ?: mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            open("500.00")
            type("120")
            until { "/fundIn" in server.paths && SemanticsProperties.Disabled !in button("Withdraw").config }
        } finally {
            server.close()
        }
    }
}
