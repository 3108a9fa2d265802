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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet home's bank accounts entry opens ManagePaymentActivity: it lists the bank accounts the server holds,
 * and a row's delete target (shown by the menu's Delete), once confirmed, has the server remove that account and
 * the list shows what is left; a removal the server refuses shows its message. Its add button opens the bank-linking
 * sheet, which lists the accounts the server offers; the chosen one is linked and the list shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ManagePaymentActivityTest {
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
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
            target.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(600)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondaryButton).performClick()
            waitFor { list.adapter?.itemCount == 1 }
            println("Server was asked: ${server.paths}; bank accounts shown after the removal: ${rows(list)}")
            assertEquals(listOf("/refreshToken", "/deleteBeneficiaries", "/refreshToken"), server.paths.toList())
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
        val server = WalletApiServer("0f".repeat(16)) { path, sent ->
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
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            (app.generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")
            val screen = Robolectric.buildActivity(ManagePaymentActivity::class.java, Intent(app, ManagePaymentActivity::class.java)).setup().get()
            val binding = screen.binding as ManagePaymentBinding
            waitFor { binding.rvBankAccountList.adapter?.itemCount == 1 }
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
}
