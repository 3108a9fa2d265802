package com.galtero.sdk.ui.settings.bankAccountList

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import binding.ManagePaymentBinding
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet home's bank accounts entry opens ManagePaymentActivity: it lists the bank accounts the server holds,
 * and a row's delete target (shown by the menu's Delete), once confirmed, has the server remove that account and
 * the list shows what is left; a removal the server refuses shows its message. Its add button opens the bank-linking
 * sheet, which lists the accounts the server offers; the chosen one is linked and the list shows it. The saved cards
 * the server holds show beside the accounts, and one is removed as an account is. The sheet also links a bank through
 * its login (Lean's stand-in plays it): the customer is registered, the link finalized and the new account listed.
 */
@RunWith(RobolectricTestRunner::class)
class ManagePaymentActivityTest {
    private fun rows(list: RecyclerView, text: Int = R.id.title): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(text).text.toString() }
    }

    /** Taps [view] once the app's debounce (one click per 600 ms, app-wide) lets it through. */
    private fun tap(view: View) {
        Thread.sleep(600)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun card(id: String, pan: String) = mapOf("id" to id, "maskedPan" to pan, "expiry" to "12/30", "scheme" to "Visa", "recaptureCsc" to false)

    /**
     * The server of the linking cases: it lists [accounts], the sheet's offers are [offered], and a link moves the
     * offered accounts asked for to [accounts] and answers with their names.
     */
    private fun linkingServer(accounts: MutableList<Map<String, String>>, offered: MutableList<Map<String, String>>): WalletApiServer {
        return WalletApiServer("0f".repeat(16)) { path, sent ->
            when (path) {
                "/refreshToken" -> mapOf("status" to true, "message" to "", "result" to accounts.toList())
                "/clearSession" -> mapOf("status" to true, "message" to "", "result" to offered.toList())
                "/linkBankAccount" -> {
                    val ids = (sent as Map<*, *>)["linkIds"] as List<*>
                    val linked = offered.filter { it["id"] in ids }
                    accounts += linked
                    offered -= linked
                    mapOf("status" to linked.isNotEmpty(), "message" to "Linked ${linked.map { it["name"] }}")
                }
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
    }

    /** Opens the screen signed in, once it lists its one bank account: the screen and its binding. */
    private fun openWithOneAccount(): Pair<ManagePaymentActivity, ManagePaymentBinding> {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        (app.generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")
        val screen = Robolectric.buildActivity(ManagePaymentActivity::class.java, Intent(app, ManagePaymentActivity::class.java)).setup().get()
        val binding = screen.binding as ManagePaymentBinding
        waitFor { binding.rvBankAccountList.adapter?.itemCount == 1 }
        return screen to binding
    }

    @Test
    fun listsTheServersBankAccountsAndRemovesOne() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val accounts = mutableListOf(
            mapOf("id" to "b-1", "name" to "Salary", "iban" to "AE070331234567890123456", "status" to "ACTIVE"),
            mapOf("id" to "b-2", "name" to "Savings", "iban" to "AE460090000000123456789", "status" to "ACTIVE"))
        val server = WalletApiServer("0f".repeat(16)) { path, sent ->
            when (path) {
                "/refreshToken" -> mapOf("status" to true, "message" to "", "result" to accounts.toList())
                "/deleteBeneficiaries" -> {
                    val ids = (sent as Map<*, *>)["ids"] as List<*>
                    if (accounts.removeIf { it["id"] in ids }) mapOf("status" to true, "message" to "Removed")
                    else mapOf("status" to false, "message" to "No account $ids")
                }
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            (app.generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")
            // The intent HomeFragment's bank accounts entry (sendHome) starts.
            val screen = Robolectric.buildActivity(ManagePaymentActivity::class.java, Intent(app, ManagePaymentActivity::class.java)).setup().get()
            val list = (screen.binding as ManagePaymentBinding).rvBankAccountList
            waitFor { list.adapter?.itemCount == 2 }
            println("Bank accounts shown: ${rows(list)}")
            assertEquals(listOf("Salary", "Savings"), rows(list))

            // The menu's Delete shows the rows' delete targets.
            shadowOf(screen).clickMenuItem(R.id.action_delete)
            val target = list.getChildAt(1).findViewById<View>(R.id.divider)
            rows(list)
            assertEquals(View.VISIBLE, target.visibility)
            tap(target)
            Thread.sleep(600)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondaryButton).performClick()
            waitFor { list.adapter?.itemCount == 1 }
            println("Server was asked: ${server.paths}; bank accounts shown after the removal: ${rows(list)}")
            assertEquals(listOf("/refreshToken", "/deleteBeneficiaries", "/refreshToken"), server.paths.filter { it != "/getNoParams" })
            assertEquals(listOf("Salary"), rows(list))

            // Removed elsewhere meanwhile: the server refuses, its message shows and the list stays.
            accounts.clear()
            Thread.sleep(600)
            list.getChildAt(0).findViewById<View>(R.id.divider).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(600)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondaryButton).performClick()
            waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleText)?.text.toString() == "No account [b-1]" }
            println("A refused removal shows \"No account [b-1]\"; the list still shows ${rows(list)}")
            assertEquals(listOf("Salary"), rows(list))
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    @Test
    fun linksAnOfferedBankAccountAndListsIt() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val accounts = mutableListOf(mapOf("id" to "b-1", "name" to "Salary", "iban" to "AE070331234567890123456", "status" to "ACTIVE"))
        val offered = mutableListOf(mapOf("id" to "b-3", "name" to "Travel", "iban" to "AE550260001015555555555", "status" to "ACTIVE"))
        val server = linkingServer(accounts, offered)
        try {
            val (screen, binding) = openWithOneAccount()
            binding.btnAddAccount.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<LinkAccountBottomSheet>().single()
            val offers = sheet.requireView().findViewById<RecyclerView>(R.id.rvAccounts)
            waitFor { offers.adapter?.itemCount == 1 }
            offers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            offers.layout(0, 0, 1000, 2000)
            println("The sheet offers: ${offers.getChildAt(0).findViewById<TextView>(R.id.name).text}")
            Thread.sleep(600)
            offers.getChildAt(0).performClick()
            sheet.requireView().findViewById<View>(R.id.btnContinue).performClick()
            waitFor { binding.rvBankAccountList.adapter?.itemCount == 2 }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleText).text.toString()
            println("Server was asked: ${server.paths}; \"$message\" shows; bank accounts: ${rows(binding.rvBankAccountList)}")
            assertEquals("Linked [Travel]", message)
            assertEquals(listOf("Salary", "Travel"), rows(binding.rvBankAccountList))
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    /**
     * Two offered accounts linked one after the other, each from a newly opened sheet: each link's answer shows once,
     * and the screen asks the server for its accounts once per link.
     */
    @Test
    fun eachLinkFromANewlyOpenedSheetShowsItsAnswerOnce() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val accounts = mutableListOf(mapOf("id" to "b-1", "name" to "Salary", "iban" to "AE070331234567890123456", "status" to "ACTIVE"))
        val offered = mutableListOf(
            mapOf("id" to "b-3", "name" to "Travel", "iban" to "AE550260001015555555555", "status" to "ACTIVE"),
            mapOf("id" to "b-5", "name" to "Savings", "iban" to "AE460090000000123456789", "status" to "ACTIVE"))
        val server = linkingServer(accounts, offered)
        try {
            val (screen, binding) = openWithOneAccount()
            fun linkTheFirstOffered(listed: Int) {
                tap(binding.btnAddAccount)
                val sheet = screen.supportFragmentManager.fragments.filterIsInstance<LinkAccountBottomSheet>().single { it.isAdded }.requireView()
                val offers = sheet.findViewById<RecyclerView>(R.id.rvAccounts)
                waitFor { offers.adapter?.itemCount == offered.size }
                rows(offers, R.id.name)
                tap(offers.getChildAt(0))
                tap(sheet.findViewById(R.id.btnContinue))
                waitFor { binding.rvBankAccountList.adapter?.itemCount == listed }
            }
            linkTheFirstOffered(2)
            val asked = server.paths.size
            linkTheFirstOffered(3)
            Thread.sleep(600)
            shadowOf(Looper.getMainLooper()).idle()
            val answers = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(R.id.titleText)?.text.toString() }
            println("After the second link the server was asked: ${server.paths.drop(asked)}; answers shown: $answers")
            assertEquals(1, server.paths.drop(asked).count { it == "/refreshToken" })
            assertEquals(listOf("Linked [Travel]", "Linked [Savings]"), answers.filter { it.startsWith("Linked") })
            assertEquals(listOf("Salary", "Travel", "Savings"), rows(binding.rvBankAccountList))
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    @Test
    fun listsTheSavedCardsBesideTheAccountsAndRemovesOne() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val accounts = listOf(mapOf("id" to "b-1", "name" to "Salary", "iban" to "AE070331234567890123456", "status" to "ACTIVE"))
        val cards = mutableListOf(card("c-1", "411111******1111"), card("c-2", "422222******2222"))
        val server = WalletApiServer("0f".repeat(16)) { path, sent ->
            when (path) {
                "/refreshToken" -> mapOf("status" to true, "message" to "", "result" to accounts)
                "/getNoParams" -> mapOf("status" to true, "message" to "", "result" to cards.toList())
                "/getWallet" -> {
                    val ids = (sent as Map<*, *>)["ids"] as List<*>
                    if (cards.removeIf { it["id"] in ids }) mapOf("status" to true, "message" to "Removed")
                    else mapOf("status" to false, "message" to "No card $ids")
                }
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            (app.generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")
            val screen = Robolectric.buildActivity(ManagePaymentActivity::class.java, Intent(app, ManagePaymentActivity::class.java)).setup().get()
            val binding = screen.binding as ManagePaymentBinding
            waitFor { binding.rvBankAccountList.adapter?.itemCount == 1 && binding.rvSavedCards.adapter?.itemCount == 2 }
            println("Bank accounts ${rows(binding.rvBankAccountList)}, saved cards ${rows(binding.rvSavedCards, R.id.primary_text)}")
            assertEquals(listOf("411111******1111", "422222******2222"), rows(binding.rvSavedCards, R.id.primary_text))

            // The menu's Delete shows the cards' delete targets; the second one's, confirmed, removes it.
            shadowOf(screen).clickMenuItem(R.id.action_delete)
            rows(binding.rvSavedCards, R.id.primary_text)
            val target = binding.rvSavedCards.getChildAt(1).findViewById<View>(R.id.selection_view)
            assertEquals(View.VISIBLE, target.visibility)
            tap(target)
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.secondaryButton))
            waitFor { binding.rvSavedCards.adapter?.itemCount == 1 }
            println("Server was asked: ${server.paths}; saved cards after the removal: ${rows(binding.rvSavedCards, R.id.primary_text)}")
            assertEquals(listOf("/getNoParams", "/getWallet", "/getNoParams"), server.paths.filter { it != "/refreshToken" })
            assertEquals(listOf("411111******1111"), rows(binding.rvSavedCards, R.id.primary_text))
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    /**
     * The sheet's link button asks first; its OK registers the customer and starts Lean's link for it, whose bank
     * login (the stand-in's dialog) done, the server finalizes it and the screen lists the new account. A second link
     * waiting at the bank's login: the sheet's cancel stops the loading, and the login done, the server refuses (the
     * bank has no account left to link) and its message shows.
     */
    @Test
    fun linksABankThroughItsLogin() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val accounts = mutableListOf(mapOf("id" to "b-1", "name" to "Salary", "iban" to "AE070331234567890123456", "status" to "ACTIVE"))
        val atTheBank = mutableListOf(mapOf("id" to "b-4", "name" to "Current", "iban" to "AE120260001016666666666", "status" to "ACTIVE"))
        val customers = mutableListOf<String>()
        fun ok(result: Any) = mapOf("status" to true, "message" to "", "result" to result)
        val server = WalletApiServer("0f".repeat(16)) { path, _ ->
            when (path) {
                "/refreshToken" -> ok(accounts.toList())
                "/clearSession" -> ok(emptyList<Any>())
                "/reloadData" -> ok(mapOf("customerId" to "cust-${customers.size + 1}", "paymentDestinationId" to "dest-1").also { customers += it["customerId"]!! })
                "/requestInvite" -> ok(mapOf("token" to "lean-token", "accessToken" to "lean-access", "leanApp" to mapOf("appId" to "lean-app")))
                "/submitFinalize" -> if (atTheBank.isEmpty()) mapOf("status" to false, "message" to "No bank account to link for ${customers.last()}")
                    else mapOf("status" to true, "message" to "Linked ${atTheBank.map { it["name"] }} for ${customers.last()}").also { accounts += atTheBank; atTheBank.clear() }
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            (app.generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")
            val screen = Robolectric.buildActivity(ManagePaymentActivity::class.java, Intent(app, ManagePaymentActivity::class.java)).setup().get()
            val binding = screen.binding as ManagePaymentBinding
            waitFor { binding.rvBankAccountList.adapter?.itemCount == 1 }
            fun linkUntilTheBanksLogin(): View {
                tap(binding.btnAddAccount)
                val sheet = screen.supportFragmentManager.fragments.filterIsInstance<LinkAccountBottomSheet>().single { it.isAdded }.requireView()
                tap(sheet.findViewById(R.id.btnLinkBank))
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.secondaryButton))
                waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
                assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.progressBar).visibility)
                return sheet
            }
            linkUntilTheBanksLogin()
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { binding.rvBankAccountList.adapter?.itemCount == 2 }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleText).text.toString()
            println("Server was asked: ${server.paths}; \"$message\" shows; bank accounts: ${rows(binding.rvBankAccountList)}")
            assertEquals(listOf("/reloadData", "/requestInvite", "/submitFinalize"), server.paths.filter { it !in listOf("/refreshToken", "/clearSession", "/getNoParams") })
            assertEquals("Linked [Current] for cust-1", message)
            assertEquals(listOf("Salary", "Current"), rows(binding.rvBankAccountList))

            val sheet = linkUntilTheBanksLogin()
            tap(sheet.findViewById(R.id.btnCancel))
            assertEquals(View.GONE, sheet.findViewById<View>(R.id.progressBar).visibility)
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleText)?.text.toString() == "No bank account to link for cust-2" }
            println("The second link, cancelled while at the bank's login, then refused: \"No bank account to link for cust-2\" shows")
            assertTrue(sheet.findViewById<View>(R.id.btnLinkBank).isEnabled)
            assertEquals(listOf("Salary", "Current"), rows(binding.rvBankAccountList))
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
