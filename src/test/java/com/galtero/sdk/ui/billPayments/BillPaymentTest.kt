package com.galtero.sdk.ui.billPayments

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.DeviceKeyStore
import com.galtero.sdk.R
import com.galtero.sdk.bottomDialogs.blrs.AddBillingAccountBottomSheet
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import app.di.AppComponent
import app.service.model.ServiceItem
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import dashboard.BillItemViewHolder
import wallet.shortcuts.ShortcutsModel
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.navigation.HomeActivity
import java.math.BigDecimal
import java.security.Security
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The wallet home's "pay bills" service opens BillPaymentActivity on the bills home, which lists the wallet's bill
 * accounts from the local server; its add action leads to adding one: the countries and the country's billers come
 * from the server, the tapped biller's options give the bill number field, and the account sent is stored by the
 * server, whose answer the "account added" sheet shows (an empty bill number keeps proceed off); paying now starts
 * the payment of the bill due, its confirmation shows the total, and pay asks the server for the break-up and opens
 * the payment screen with it, which shows the amount; the wallet paying all, its pay closes it, and the confirmation
 * sends the payment, which the server takes off the balance, and the bills close.
 */
@RunWith(RobolectricTestRunner::class)
class BillPaymentTest {
    // The server's books: the wallet's bill accounts as they were sent, and the bill due on each number.
    val accounts = arrayListOf<Map<*, *>>(mapOf("billName" to "Home water", "billerId" to "sewa", "skuId" to "sewa-postpaid",
        "fields" to listOf(mapOf("id" to "accountNo", "value" to "7730-002"))))
    private val dues = mapOf("2049-118" to "120.5", "7730-002" to "45")
    // The billers of the country, as the server lists them.
    private val billers = arrayListOf<Map<String, Any?>>(mapOf("id" to "dewa", "billerName" to "Dubai Power", "active" to true))
    private val started = ArrayList<Any?>()
    private val payments = HashMap<String, BigDecimal>()
    private var balance = BigDecimal("150.00")
    private val paid = ArrayList<String>()
    val transactions = ArrayList<Map<String, Any?>>()
    // The bank top-ups started (by transaction), and each status the payment screen sent for one.
    private val topUps = HashMap<String, BigDecimal>()
    val statuses = ArrayList<String>()
    // Each payment confirmation the bills sent (its transaction and the payment screen's status).
    private val confirms = ArrayList<Any?>()
    // Opened once the bills home listens for its accounts: on a device its main thread runs on while the request is
    // out, here only when the test lets it, and the home's due bills (a flow without replay) would miss a quick answer.
    private val billsHomeUp = CountDownLatch(1)

    fun answer(path: String, request: Any?): Map<String, Any?> = when (path) {
        // The wallet home's own calls: the profile, the balance, the transactions in the books (none here).
        "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "isPinConfigured" to true, "isKycRequired" to false))
        "/fetchNoInput" -> ok(mapOf("walletBalance" to balance.toPlainString(), "currency" to "AED"))
        "/getTransactions" -> (request as Map<*, *>).let { page ->
            val limit = (page["limit"] as Double).toInt()
            ok(mapOf("count" to transactions.size, "transactions" to transactions.drop(((page["page"] as Double).toInt() - 1) * limit).take(limit)))
        }
        "/getBillCounts" -> ok(listOf(mapOf("countryCode" to "ARE", "countryName" to "United Arab Emirates", "countryCodeAlpha2" to "AE")))
        "/getCountryBills" -> ok(if (request == "countryCode=ARE") listOf(mapOf("id" to "utilities", "name" to "Utilities",
            "billers" to billers)) else emptyList())
        "/getBillHistory" -> ok(mapOf("options" to listOf(mapOf("id" to "${(request as String).substringAfter('=')}-prepaid",
            "description" to "Prepaid", "fieldsData" to listOf(mapOf("id" to "accountNo", "name" to "Account number"))))))
        "/bill-payment/billing-accounts" -> billsHomeUp.await(10, TimeUnit.SECONDS).let { ok(mapOf("dom" to accounts.indices.map(::bill))) }
        "/bill-payment/billing-accounts/create" -> {
            accounts += request as Map<*, *>
            mapOf("status" to true, "message" to "Account added", "result" to bill(accounts.size - 1))
        }
        "/bill-payment/billing/v2/start" -> {
            val bills = (request as Map<*, *>)["accounts"] as List<*>
            started.addAll(bills)
            val id = "tx-${started.size}"
            payments[id] = bills.sumOf { ((it as Map<*, *>)["amount"] as String).toBigDecimal() }
            ok(mapOf("transactionId" to id, "totalAmountCurrency" to "AED", "totalAmount" to payments[id]!!.toPlainString()))
        }
        // A started payment's break-up: the wallet's balance pays what it covers, a top-up the rest.
        "/stringRequest" -> payments[request]?.let { total ->
            val fromWallet = total.min(balance)
            ok(mapOf("paymentBreakup" to mapOf("walletBalance" to balance.toPlainString(), "transactionAmount" to total.toPlainString(),
                "amountFromWallet" to fromWallet.toPlainString(), "topupAmount" to (total - fromWallet).toPlainString())))
        } ?: mapOf("status" to false, "message" to "No payment $request")
        // A payment confirmed from the wallet: its total comes off the balance, and the payment is recorded; one whose
        // top-up failed (the payment screen's status, other than SUCCESS) is not paid.
        "/bill-payment/billing/confirm-payment" -> (request as Map<*, *>).also { confirms += it }["status"]?.takeIf { it != "SUCCESS" }
            ?.let { mapOf("status" to false, "message" to "Not paid: the top-up was $it") }
            ?: payments[request["transactionId"]]?.takeIf { it <= balance }?.let {
            balance -= it
            paid += request["transactionId"] as String
            ok(mapOf("transactionId" to request["transactionId"]))
        } ?: mapOf("status" to false, "message" to "Not paid: $request")
        // The payment screen's start: the Lean tokens (for the providers asked) and the wallet's linked bank accounts.
        "/requestInvite" -> if ("lean" in (request as Map<*, *>)["providers"] as List<*>)
            ok(mapOf("leanAppToken" to "lean-app", "leanAccessToken" to "lean-access")) else mapOf("status" to false, "message" to "No provider")
        "/clearSession" -> ok(listOf(mapOf("id" to "bank-1", "leanId" to "lean-account-1", "bankName" to "Emirates Bank",
            "accountNumber" to "0012345", "status" to "ACTIVE")))
        // A bank top-up from a linked account: a Lean payment intent for its amount, kept until its status comes.
        "/fundInBank" -> (request as Map<*, *>).takeIf { it["accountId"] == "bank-1" }?.let {
            val id = "tx-bank-${topUps.size + 1}"
            topUps[id] = (it["amount"] as String).toBigDecimal()
            ok(mapOf("paymentIntentId" to "intent-${topUps.size}", "transactionId" to id))
        } ?: mapOf("status" to false, "message" to "No account ${(request as Map<*, *>)["accountId"]}")
        // A top-up's status, by the transaction in the path: a paid one is added to the balance.
        else -> topUps.keys.find { path == "/updatePaymentStatus/$it" }?.let { id ->
            val status = (request as Map<*, *>)["status"] as String
            statuses += "$id $status"
            if (status == "SUCCESS") balance += topUps.remove(id)!!
            ok(mapOf("transactionId" to id))
        }
            // One account's details, by the id in the path.
            ?: accounts.indices.map(::bill).find { path == "/bill-payment/billing-accounts/get-account-detail/${it["id"]}" }?.let(::ok)
            // A prepaid account's amount options, by the id in the path.
            ?: accounts.indices.find { path == "/bill-payment/billing-accounts/get-account-options/account-${it + 1}" }?.let { i ->
                ok(mapOf("minAmount" to "10", "minAmountCurrency" to "AED", "rows" to (accounts[i]["amounts"] as List<*>).map {
                    mapOf("id" to "${accounts[i]["skuId"]}-$it", "amount" to it, "baseCurrency" to "AED") }))
            }
            ?: mapOf("status" to false, "message" to "Unknown call $path")
    }

    private fun bill(index: Int) = accounts[index].let { account ->
        val due = dues[(account["fields"] as List<*>).map { (it as Map<*, *>)["value"] }.single()]
        // A number with no bill due is paid by the amount the payer gives.
        mapOf("id" to "account-${index + 1}", "billName" to account["billName"], "isEnabled" to true, "baseCurrency" to "AED",
            "billDueAmount" to due, "isCustomAmountRequired" to (due == null), "defaultSkuId" to account["skuId"],
            "showSku" to (account["amounts"] != null))
    }

    private fun ok(result: Any) = mapOf("status" to true, "message" to "", "result" to result)

    @Test
    fun aBillAccountIsAddedAndItsPaymentOpensThePaymentScreen() {
        // The screens keep the chosen country in the wallet's secure settings (keys in the device's key store).
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        try { addAccount() } finally { Security.removeProvider(keyStore.name) }
    }

    @Test
    fun anInactiveBillerFoundBySearchIsNotChosen() {
        billers += mapOf("id" to "sgas", "billerName" to "Sharjah Gas", "active" to false)
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        try {
            WalletApiServer { path, request -> answer(path, request) }.use { server ->
                val (_, host) = openBills()
                val bills = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
                waitFor { bills.binding.rvBillAccounts.adapter?.itemCount == 2 }
                val add = openAddStep(host, bills)
                val list = add.binding.recyclerViewBillers
                waitFor { list.adapter?.itemCount == 3 }
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                // The search leaves the inactive biller in the row that showed the active one; tapping it does nothing.
                add.binding.searchField.setText("Gas")
                Thread.sleep(600)
                tapRow(list, 1)
                repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
                println("Sharjah Gas tapped; asked: ${server.paths}")
                assertTrue("the inactive biller opens no bill step", host.childFragmentManager.primaryNavigationFragment is AddNewBillAccountFragment)
                assertFalse("/getBillHistory" in server.paths)
            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }

    /** Opens the bills as the wallet home's "pay bills" service does, on the local server (started by the caller). */
    fun openBills(): Pair<BillPaymentActivity, NavHostFragment> {
        val app = RuntimeEnvironment.getApplication()
        // The billers are fetched only when online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val prefs = ((app as VelvilixApp).generatedComponent() as AppComponent).sdkPreferenceManager.get()
        prefs.setBearerToken("session")
        prefs.setBooleanPref("is_kyc_required", false)
        prefs.setPinVerified(true)
        // The wallet home's "pay bills" service (online, no deletion pending, KYC not under review) opens the bills.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val homeFragment = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        homeFragment.itemClickHandler(ServiceItem(3, 0, ShortcutsModel.ShortcutAction.PAY_BILLS.ordinal, "Pay bills", "", true))
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        println("The pay bills service starts ${intent.component?.shortClassName}")
        val activity = Robolectric.buildActivity(BillPaymentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        billsHomeUp.countDown()
        val host = activity.supportFragmentManager.findFragmentById(R.id.bill_payment_nav_host_fragment) as NavHostFragment
        return activity to host
    }

    /** The bills home's add action opens the step that lists the billers. */
    private fun openAddStep(host: NavHostFragment, bills: BlrsDashboardFragment): AddNewBillAccountFragment {
        Thread.sleep(600)
        bills.binding.tvAddNewBill.performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is AddNewBillAccountFragment }
        return host.childFragmentManager.primaryNavigationFragment as AddNewBillAccountFragment
    }

    private fun addAccount() {
        WalletApiServer { path, request -> answer(path, request) }.use {
            val (activity, host) = openBills()
            // The bills home lists the wallet's bill accounts from the server; its add action adds one.
            val bills = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
            val rows = bills.binding.rvBillAccounts
            waitFor { rows.adapter?.itemCount == 2 }
            rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
            val row = (rows.findViewHolderForAdapterPosition(0) as BillItemViewHolder).binding.label.text
            println("The bills home lists $row: ${bills.billAdapter.items}")
            assertEquals("Home water", row.toString())
            assertEquals("45", bills.billAdapter.items.first().billDueAmount)
            val add = openAddStep(host, bills)
            val billers = add.binding.recyclerViewBillers
            waitFor { billers.adapter?.itemCount == 2 }
            Thread.sleep(600)
            tapRow(billers, 1)

            waitFor { host.childFragmentManager.primaryNavigationFragment is AddNewBillAccountDetailFragment }
            val detail = host.childFragmentManager.primaryNavigationFragment as AddNewBillAccountDetailFragment
            waitFor { detail.view != null }
            val form = detail.binding
            form.rvAdditionalFields.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            // With the bill number empty, proceed stays off.
            form.etBillName.setText("Home power")
            println("Proceed with no bill number: enabled=${form.tvProceed.isEnabled}")
            assertFalse(form.tvProceed.isEnabled)
            form.rvAdditionalFields.getChildAt(0).findViewById<EditText>(R.id.etInput).setText("2049-118")
            assertTrue(form.tvProceed.isEnabled)
            Thread.sleep(600)
            form.tvProceed.performClick()

            waitFor { activity.supportFragmentManager.findFragmentByTag("Account Added")?.view != null }
            val sheet = activity.supportFragmentManager.findFragmentByTag("Account Added") as AddBillingAccountBottomSheet
            println("Bill accounts on the server: $accounts; the sheet shows ${sheet.viewDataBinding.txvSelectedBillingAccount.text}")
            assertEquals(mapOf("billName" to "Home power", "billerId" to "dewa", "skuId" to "dewa-prepaid",
                "autoBillPayment" to false, "fields" to listOf(mapOf("id" to "accountNo", "value" to "2049-118"))), accounts.last())
            assertEquals("Home power", sheet.viewDataBinding.txvSelectedBillingAccount.text.toString())
            assertEquals("Account added", sheet.viewDataBinding.txtMessage.text.toString())

            // Paying now starts the payment of the bill due, and its confirmation shows the total.
            Thread.sleep(600)
            sheet.viewDataBinding.btnPayNow.performClick()
            waitFor { (host.childFragmentManager.primaryNavigationFragment as? ConfirmBillPaymentFragment)?.view != null }
            val confirm = host.childFragmentManager.primaryNavigationFragment as ConfirmBillPaymentFragment
            println("Payments started: $started; the confirmation shows ${confirm.binding.tvTotalAmount.text}")
            assertEquals(listOf(mapOf("accountId" to "account-2", "skuId" to "dewa-prepaid", "amount" to "120.5")), started)
            assertEquals("AED 120.5", confirm.binding.tvTotalAmount.text.toString())

            // Pay asks the server for the payment's break-up and opens the payment screen with its amounts.
            confirm.binding.btnPay.performClick()
            waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val payment = shadowOf(activity).nextStartedActivityForResult.intent
            val extras = payment.extras!!.keySet().associateWith { payment.getStringExtra(it) }
            println("The payment screen opens: ${payment.component?.shortClassName} $extras")
            assertEquals(VelvilixPaymentActivity::class.java.name, payment.component?.className)
            assertEquals(mapOf("totalAmount" to "120.5", "minAmount" to "0.0", "orderId" to "120.5", "transactionId" to "tx-1"), extras)
            payFromTheWallet(activity, payment)
        }
    }

    // The wallet pays all: the payment screen shows the amount; its wallet and pay send the screen's answer (no
    // status) and close it; the confirmation sends the payment, the server takes it off the balance, the bills close.
    private fun payFromTheWallet(bills: BillPaymentActivity, payment: Intent) {
        payWithTheWallet(bills, payment, "STANDARD 150.00", "Pay AED 120.50")
        billPaid(bills, "29.50")
    }

    /** The payment screen answers and closes; the bills' confirmation sends the payment, leaving the balance [after]. */
    private fun confirm(bills: BillPaymentActivity, payment: Intent, screen: VelvilixPaymentActivity, after: String) {
        idleUntil { screen.isFinishing }
        println("The payment screen answers ${shadowOf(screen).resultCode} ${shadowOf(screen).resultIntent.extras}, closed=${screen.isFinishing}")
        shadowOf(bills).receiveResult(payment, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        billPaid(bills, after)
    }

    private fun billPaid(bills: BillPaymentActivity, after: String) {
        waitFor { bills.isFinishing }
        println("Paid on the server: $paid, balance now $balance; the bills screen closed=${bills.isFinishing}")
        assertEquals(listOf("tx-1"), paid)
        assertEquals(BigDecimal(after), balance)
    }

    /**
     * A top-up by bank from the payment screen of a due bill (its total, 120.50, over the balance, 100.00): Bank, "Add
     * new account" opens the linked accounts, the one chosen pays; the Lean payment's sheet (stand-in) finishes it,
     * the server gets its status and adds the top-up, and the screen answers with it; the bill is paid from the wallet.
     */
    @Test
    fun aBankTopUpPaysTheBillThroughTheLeanPayment() {
        bankPayment("Pay") { bills, payment, screen ->
            confirm(bills, payment, screen, "100.00")
            println("Statuses sent $statuses")
            assertEquals(listOf("tx-bank-1 SUCCESS"), statuses)
            assertEquals("SUCCESS", shadowOf(screen).resultIntent.getStringExtra("transaction_status"))
        }
    }

    /**
     * The Lean payment left (Cancel on its sheet): the server gets the status, and the status step shows the failure;
     * its Done closes the payment screen with the status, which the bills' confirmation sends: the server pays
     * nothing, the confirmation shows its answer and stays, and the balance is as it was.
     */
    @Test
    fun aBankPaymentThatFailsShowsTheFailure() {
        bankPayment("Cancel") { bills, payment, screen ->
            idleUntil { "Transaction failed" in texts() }
            println("Statuses sent $statuses; the payment screen shows ${texts()}, balance $balance")
            assertEquals(listOf("tx-bank-1 CANCELLED"), statuses)
            assertTrue("The payment was cancelled" in texts())
            assertFalse(screen.isFinishing)
            assertEquals(BigDecimal("100.00"), balance)
            tap("Done")
            idleUntil { screen.isFinishing }
            val answer = shadowOf(screen).resultIntent
            println("The payment screen answers ${shadowOf(screen).resultCode} ${answer.extras}, closed=${screen.isFinishing}")
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertEquals("CANCELLED", answer.getStringExtra("transaction_status"))
            shadowOf(bills).receiveResult(payment, shadowOf(screen).resultCode, answer)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            println("Confirmations sent $confirms; the bills screen shows \"${ShadowToast.getTextOfLatestToast()}\", " +
                "closed=${bills.isFinishing}; paid $paid, balance $balance")
            assertEquals(listOf(mapOf("transactionId" to "tx-1", "status" to "CANCELLED")), confirms)
            assertEquals("Not paid: the top-up was CANCELLED", ShadowToast.getTextOfLatestToast())
            assertFalse(bills.isFinishing)
            assertEquals(emptyList<String>(), paid)
            assertEquals(BigDecimal("100.00"), balance)
        }
    }

    /**
     * On the payment screen's main step, the chosen account's row (its back: the screen's sheet hides, then the
     * activity's cancel) closes the payment screen with no payment: the bills' confirmation sends none, the balance
     * is as it was.
     */
    @Test
    fun theMainStepsBackClosesThePaymentScreen() {
        bankAccountChosen { bills, payment, screen ->
            tap { it.startsWith("PayoutSourceModel(") && "Emirates Bank" in it }
            idleUntil { screen.isFinishing }
            println("The payment screen answers ${shadowOf(screen).resultCode}, closed=${screen.isFinishing}")
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
            shadowOf(bills).receiveResult(payment, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            println("Confirmations sent $confirms; the bills screen closed=${bills.isFinishing}; balance $balance")
            assertEquals(emptyList<Any?>(), confirms)
            assertFalse(bills.isFinishing)
            assertEquals(BigDecimal("100.00"), balance)
        }
    }

    /** A due bill's payment screen ([balance] under its total), Bank, an account chosen, pay, and [answer] on Lean's sheet. */
    private fun bankPayment(answer: String, then: (BillPaymentActivity, Intent, VelvilixPaymentActivity) -> Unit) {
        bankAccountChosen { bills, payment, screen ->
            tap("Pay AED 120.50")
            // Lean's sheet (the stand-in's): its buttons.
            fun buttons(v: View): List<Button> = if (v is Button) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()
            fun sheet() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { buttons(it.window!!.decorView) }
            idleUntil { sheet().isNotEmpty() }
            println("Top-ups on the server: $topUps; Lean's sheet offers ${sheet().map { it.text }}")
            assertEquals(mapOf("tx-bank-1" to BigDecimal("120.50")), topUps)
            sheet().first { it.text == answer }.performClick()
            then(bills, payment, screen)
        }
    }

    /** A due bill's payment screen ([balance] under its total), Bank and an account chosen; [then] goes on from there. */
    private fun bankAccountChosen(then: (BillPaymentActivity, Intent, VelvilixPaymentActivity) -> Unit) {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        accounts += mapOf("billName" to "Home power", "billerId" to "dewa", "skuId" to "dewa-prepaid",
            "fields" to listOf(mapOf("id" to "accountNo", "value" to "2049-118")))
        balance = BigDecimal("100.00")
        try {
            WalletApiServer { path, request -> answer(path, request) }.use {
                val (bills, host) = openBills()
                val home = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
                waitFor { home.binding.tvTotalDue.text.isNotEmpty() }
                Thread.sleep(600)
                tapRow(home.binding.rvBillAccounts, 1)
                waitFor { (host.childFragmentManager.primaryNavigationFragment as? ConfirmBillPaymentFragment)?.view != null }
                (host.childFragmentManager.primaryNavigationFragment as ConfirmBillPaymentFragment).binding.btnPay.performClick()
                waitFor { shadowOf(bills).peekNextStartedActivityForResult() != null }
                val payment = shadowOf(bills).nextStartedActivityForResult.intent
                val screen = Robolectric.buildActivity(VelvilixPaymentActivity::class.java, payment).setup().get()
                idleUntil { "Pay AED 120.50" in texts() }
                tap("Bank")
                tap("Add new account")
                idleUntil { "Emirates Bank 0012345" in texts() }
                println("Add new account shows the linked accounts: ${texts()}")
                tap("Emirates Bank 0012345")
                println("The main step shows ${texts()}")
                then(bills, payment, screen)
            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }

    fun tapRow(list: RecyclerView, position: Int) {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}

/**
 * The payment screen that [payment] opens pays with the wallet: it shows [pay], its wallet row ([wallet]) is chosen and
 * [pay] tapped; the screen's answer goes back to [caller], which started it for its result.
 */
fun payWithTheWallet(caller: Activity, payment: Intent, wallet: String, pay: String) {
    val screen = Robolectric.buildActivity(VelvilixPaymentActivity::class.java, payment).setup().get()
    idleUntil { pay in texts() }
    println("The payment screen shows ${texts()}")
    tap(wallet)
    tap(pay)
    idleUntil { screen.isFinishing }
    println("The payment screen answers ${shadowOf(screen).resultCode} ${shadowOf(screen).resultIntent.extras}, closed=${screen.isFinishing}")
    shadowOf(caller).receiveResult(payment, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}

/** The Compose screens' semantics nodes (every window's root). */
private fun composeNodes(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    fun owners(v: View?): List<RootForTest> = when (v) { is RootForTest -> listOf(v); is ViewGroup -> (0 until v.childCount).flatMap { owners(v.getChildAt(it)) }; else -> emptyList() }
    fun tree(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap(::tree) + n
    return windows.flatMap { owners(it as View) }.flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }
}

private fun texts() = composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

private fun tap(text: String) = tap { it == text }

private fun tap(match: (String) -> Boolean) {
    Thread.sleep(600)
    generateSequence(composeNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { match(it.text) } }) { it.parent }
        .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

private fun idleUntil(done: () -> Boolean) {
    // The clock runs for the screen's animations, and real time for the server's answers.
    repeat(200) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    assertTrue("shown: ${texts()}", done())
}
