package com.galtero.sdk.ui.withdraw.v2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.AppComponent
import app.dialog.OtpDialog
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.ui.authentication.WalletApiServer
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
 * refuses a wrong one (code 1005, the PIN dialog opens again) and pays with the right one; the success sheet shows.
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

    /** The clickable node showing [text] (or its nearest clickable ancestor). */
    private fun button(text: String): SemanticsNode {
        var n: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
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

    @Test
    fun withdrawsAnAmountWithinTheBalanceToTheSelectedBankAccount() {
        val accounts = listOf(mapOf("id" to "b-1", "name" to "Salary", "iban" to "AE070331234567890123456", "status" to "ACTIVE"))
        var balance = BigDecimal("500.00")
        val sent = mutableListOf<Any?>()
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
                        mapOf("status" to true, "message" to "", "result" to mapOf("transactionId" to "w-${sent.size}"))
                    }
                }
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setBooleanPref("is_kyc_required", false)
            prefs.setPinVerified(true)
            // The intent WithdrawClickHandler starts, with the balance the home shows.
            Robolectric.buildActivity(WithdrawBankAccountsV2Activity::class.java,
                Intent(app, WithdrawBankAccountsV2Activity::class.java).putExtra("extra_wallet_balance", "500.00")).setup()
            until { "Salary" in texts() }
            val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }

            // Over the balance: the code's own check refuses it and the button stays off.
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("600"))
            until { "Insufficient wallet balance" in texts() }
            assertTrue("a refused amount can't be submitted", SemanticsProperties.Disabled in button("Withdraw").config)

            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("120"))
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
        } finally {
            server.close()
        }
    }
}
