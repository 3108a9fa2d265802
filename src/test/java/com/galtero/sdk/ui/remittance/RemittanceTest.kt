package com.galtero.sdk.ui.remittance

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FragmentHomeBinding
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.R
import com.galtero.sdk.databinding.FragmentRemittanceReceiptBinding
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.receipt.RemittanceReceiptFragment
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.internalMoneyTransfer.bottomsheet.CountrySelectionBottomSheet
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet
import app.binding2.BeneficiaryFormBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning.FraudWarningFragment
import com.galtero.sdk.databinding.FragmentBeneficiariesBinding
import app.binding2.ConfirmPaymentBinding
import app.binding2.ExchangeRateBinding
import app.binding2.FragmentDeliverOptionsBinding
import com.galtero.sdk.ui.fragments.profile.saveScreen
import java.math.BigDecimal
import java.security.Security
import app.dialog.OtpDialog
import com.galtero.sdk.ui.billPayments.payWithTheWallet
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Money sent abroad, from the wallet home, against the local wallet server: from the quote to the new remittance's
 * receipt, a changed rate and too little balance, a new beneficiary, the country sheet and the minimum amount; a past
 * remittance's row opens its receipt.
 */
@RunWith(RobolectricTestRunner::class)
class RemittanceTest {
    private val app = RuntimeEnvironment.getApplication() as VelvilixApp
    private val keyStore = DeviceKeyStore()

    /** The remittances the server has made: id, beneficiary, amount sent, amount received. */
    private val remittances = mutableMapOf("rem-7" to listOf("Ravi Kumar", "100.00", "2250.00 INR"))

    /**
     * The server's rates by receiving country, the countries its quotes were asked for, its saved beneficiaries, the
     * remittances started and the payments made.
     */
    private val rates = mutableMapOf("IN" to 22.5, "PK" to 78.0)
    private val quoted = mutableListOf<String>()
    private val beneficiaries = mutableMapOf("b-1" to "Ravi Kumar", "b-2" to "Asha Rao")
    private val started = mutableListOf<String>()
    private val payments = mutableListOf<Pair<String, Any?>>()

    /**
     * The wallet's balance; each started remittance's quote (country, rate, amount sent); each payment's transaction
     * (remittance, beneficiary, total), those whose PIN was right, and the PINs the checks carried.
     */
    private var balance = BigDecimal("500.00")
    private val quotes = mutableMapOf<String, Triple<String, Double, Double>>()
    private val transactions = mutableMapOf<String, List<String>>()
    private val authorized = mutableSetOf<String>()
    private val pins = mutableListOf<Any?>()

    @Before
    fun signIn() {
        Security.addProvider(keyStore)
        val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
        prefs.setBearerToken("session")
        prefs.setBooleanPref("is_kyc_required", false)
        prefs.setPinVerified(true)
        prefs.getPreferences().edit().putString("feature_flags_settings", """{"imt":{"enabled":true}}""").commit()
        prefs.setIntPref(10, "imt_min_limit")
        prefs.setIntPref(5000, "imt_max_limit")
        prefs.setSecureString("cp_user_type", "NORMAL")
    }

    @After
    fun removeKeyStore() {
        Security.removeProvider(keyStore.name)
    }

    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** The server's answers the home and the remittance screens ask for. */
    private fun answer(path: String, request: Any?): Map<String, Any?> {
        fun ok(result: Any) = mapOf("status" to true, "result" to result)
        fun field(name: String, title: String, value: String) = mapOf("fieldName" to name, "fieldTitle" to title, "fieldValue" to value)
        return when {
            path == "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
            path == "/fetchNoInput" -> ok(mapOf("walletBalance" to balance.toPlainString(), "currency" to "AED"))
            path == "/getTransactions" -> ok(mapOf("count" to remittances.size, "transactions" to remittances.map { (id, r) ->
                mapOf("id" to "T-$id", "transactionId" to "T-$id", "remittanceId" to id, "type" to "REMITTANCE", "status" to "SUCCESS",
                    "amount" to r[1], "formattedAmount" to "AED ${r[1]}")
            }))
            // A remittance's receipt, from the id the request carries.
            path == "/getRemittanceById" -> remittances[request]?.let { (name, sent, received) ->
                ok(mapOf("referenceDetails" to listOf(field("reference", "Reference", request as String)),
                    "transactionFields" to listOf(field("amount", "Amount sent", "AED $sent"), field("received", "Amount received", received)),
                    "paymentFields" to listOf(field("method", "Paid from", "Wallet")),
                    "beneficiaryFields" to listOf(field("name", "Beneficiary", name))))
            } ?: mapOf("status" to false, "message" to "No remittance $request")
            // Send again: the remittance's beneficiary and amounts, from the id the request carries.
            path == "/getRemittanceDetails" -> remittances[request]?.let { (name, sent) ->
                mapOf("status" to true, "message" to "Sending AED $sent to $name again",
                    "result" to mapOf("remittanceInfo" to mapOf("remittanceId" to request, "sendAmount" to sent),
                        "beneficiary" to mapOf("firstName" to name.substringBefore(" "), "lastName" to name.substringAfter(" "))))
            } ?: mapOf("status" to false, "message" to "No remittance $request")
            path == "/reloadRemittances" -> ok(listOf(mapOf("countryCode" to "IN", "countryName" to "India", "receiveCurrency" to "INR", "countryCodeAlpha2" to "IN"),
                mapOf("countryCode" to "PK", "countryName" to "Pakistan", "receiveCurrency" to "PKR", "countryCodeAlpha2" to "PK")))
            // A quote at the country's rate for the amount sent; a remittance started (createRemittance) gets an id and
            // its delivery options too.
            path == "/startRemittance" || path == "/createRemittance" -> (request as Map<*, *>).let { quote ->
                val send = (quote["sendAmount"] as String).toDouble()
                val rate = rates.getValue(quote["receiveCountryCode"] as String)
                if (path == "/startRemittance") quoted += quote["receiveCountryCode"] as String
                val amounts = mapOf("exchangeRate" to "$rate", "sendAmount" to "%.2f".format(send), "receiveAmount" to "%.2f".format(send * rate),
                    "vat" to "0.25", "appliedRemittanceFees" to "5.00")
                if (path == "/startRemittance") ok(amounts)
                else ok(amounts + mapOf("remittanceId" to "rem-${started.size + 8}".also { started += it; quotes[it] = Triple(quote["receiveCountryCode"] as String, rate, send) },
                    "deliveryOpts" to listOf(mapOf("id" to "BANK", "displayName" to "Bank deposit", "mgDeliveryOption" to "BANK_DEPOSIT"),
                        mapOf("id" to "CASH", "displayName" to "Cash pickup", "mgDeliveryOption" to "WILL_CALL"))))
            }
            path == "/getDeliveryOptions" -> if (request in started) ok(beneficiaries.map { (id, name) ->
                mapOf("beneficiaryId" to id, "firstName" to name.substringBefore(" "), "lastName" to name.substringAfter(" "),
                    "deliveryOpt" to "BANK", "isEnabled" to true, "status" to "ACTIVE")
            }) else mapOf("status" to false, "message" to "No remittance $request")
            // The beneficiary checked for the remittance: the fields to confirm, the amounts and the fee.
            path.startsWith("/getBeneficiary/") -> beneficiaries[request]?.let { name ->
                ok(mapOf("fields" to listOf(mapOf("xmlTag" to "RECEIVER_NAME", "fieldLabel" to "Receiver", "fieldValue" to name,
                    "dataType" to "string", "visibility" to "REQ", "validationRegEx" to ".+")),
                    "sendAmount" to "100.00", "receiveAmount" to "2250.00", "exchangeRate" to "22.5", "version" to "100.00", "fee" to "22.5", "info" to null))
            } ?: mapOf("status" to false, "message" to "No beneficiary $request")
            // A new beneficiary: the countries, the fields of the delivery option the request names, and the add,
            // which saves the name its fields carry.
            path == "/clearDraftRemittances" -> ok(listOf(mapOf("countryCode" to "IN", "countryName" to "India")))
            path == "/updateBeneficiaryFieldValue" -> if (request == "BANK") ok(mapOf("fields" to mapOf("beneficiary" to listOf(
                mapOf("xmlTag" to "RECEIVER_NAME", "fieldLabel" to "Receiver", "dataType" to "STRING", "visibility" to "REQ"))),
                "sendAmount" to "100.00", "receiveAmount" to "2250.00", "exchangeRate" to "22.5", "info" to null))
            else mapOf("status" to false, "message" to "No delivery option $request")
            path.startsWith("/updateBeneficiaryFields/") -> ((request as Map<*, *>)["fields"] as List<*>).map { it as Map<*, *> }
                .single { it["xmlTag"] == "RECEIVER_NAME" }["fieldValue"].toString().let { name ->
                    val id = "b-${beneficiaries.size + 1}".also { beneficiaries[it] = name }
                    ok(mapOf("beneficiaryId" to id, "firstName" to name.substringBefore(" "), "lastName" to name.substringAfter(" "),
                        "status" to "ACTIVE", "transferredIn" to path.substringAfterLast("/")))
                }
            // A started remittance's payment to a beneficiary: a transaction for its total (with VAT and fees); a rate
            // that changed since the quote comes back with the amounts at the new rate.
            path.startsWith("/createPayment/") -> {
                payments += path.removePrefix("/createPayment/") to request
                val (_, remittance, beneficiary) = path.split("/").drop(1)
                val (country, quoted, send) = quotes.getValue(remittance)
                val rate = rates.getValue(country)
                val id = "pay-${payments.size}".also { transactions[it] = listOf(remittance, beneficiary, "%.2f".format(send + 5.25)) }
                ok(mapOf("transactionId" to id, "isExchangeRateUpdated" to (rate != quoted), "newExchangeRate" to "$rate",
                    "sendAmount" to "%.2f".format(send), "receiveAmount" to "%.2f".format(send * rate)))
            }
            // A payment's break-up: the wallet pays what its balance covers, a top-up (the card step) the rest.
            path == "/stringRequest" -> transactions[request]?.let { (_, _, total) ->
                val fromWallet = total.toBigDecimal().min(balance)
                ok(mapOf("paymentBreakup" to mapOf("walletBalance" to balance.toPlainString(), "transactionAmount" to total,
                    "amountFromWallet" to fromWallet.toPlainString(), "topupAmount" to (total.toBigDecimal() - fromWallet).toPlainString())))
            } ?: mapOf("status" to false, "message" to "No payment $request")
            // A payment's PIN check: without a PIN the server asks for it, a wrong one is refused, the right one
            // authorizes the payment.
            path.startsWith("/transactionRequest/") -> (request as Map<*, *>)["pin"].let { pin ->
                pins += pin
                when (pin) {
                    null -> mapOf("httpCode" to 412, "message" to "Enter your PIN")
                    "1234" -> ok(mapOf("transactionId" to path.substringAfterLast("/"))).also { authorized += path.substringAfterLast("/") }
                    else -> mapOf("httpCode" to 400, "code" to 1005, "message" to "Incorrect PIN")
                }
            }
            // A remittance paid: its authorized payment's total comes off the wallet and the remittance is made.
            path.startsWith("/confirmPayment/") -> path.substringAfterLast("/").let { remittance ->
                transactions.entries.find { (id, t) -> t[0] == remittance && id in authorized && t[2].toBigDecimal() <= balance }?.let { (_, t) ->
                    balance -= t[2].toBigDecimal()
                    val (country, _, send) = quotes.getValue(remittance)
                    remittances[remittance] = listOf(beneficiaries.getValue(t[1]), "%.2f".format(send), "%.2f INR".format(send * rates.getValue(country)))
                    ok(mapOf("remittanceId" to remittance))
                } ?: mapOf("status" to false, "message" to "Not paid: $remittance")
            }
            else -> mapOf("status" to false, "message" to "Unknown call $path")
        }
    }

    /** The wallet home, its recent transactions listed. */
    private fun openHome(): Pair<HomeActivity, FragmentHomeBinding> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.findFragmentById(com.app.velvilix.R.id.home_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        val views = fragment.binding as FragmentHomeBinding
        waitFor { views.rvTransactions.adapter?.itemCount == remittances.size }
        return home to views
    }

    /** The rows [list] shows, as "title: value". */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { row ->
            val texts = mutableListOf<String>()
            fun collect(v: View) { if (v is TextView) texts += v.text.toString() else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
            collect(list.getChildAt(row))
            texts.joinToString(": ")
        }
    }

    /** The row of [list] at [position], scrolled to as the user would. */
    private fun rowAt(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aPastRemittanceOpensItsReceiptFromTheHomeRow() {
        WalletApiServer("0f".repeat(16)) { path, request -> answer(path, request) }.use { server ->
            val (home, views) = openHome()
            online()
            val list = views.rvTransactions
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val opened = shadowOf(home).nextStartedActivity
            println("The home's remittance row opens ${opened.component?.shortClassName} at ${app.resources.getResourceEntryName(opened.getIntExtra("default_nav_host_key", 0))} for ${opened.getStringExtra("extra_remittance_id")}")
            val (activity, shown) = receipt(opened)
            saveScreen(activity, "target/remittance-receipt.png")
            assertEquals(listOf("Reference: rem-7", "Amount sent: AED 100.00", "Amount received: 2250.00 INR", "Paid from: Wallet",
                "Beneficiary: Ravi Kumar"), receiptLines(shown))
            assertEquals(listOf("/getRemittanceById"), server.paths.filter { it.contains("Remittance") })
            // Send again (the receipt's resend) asks for the remittance's details and shows the server's answer.
            tap(shown.resendButton)
            waitFor { server.paths.contains("/getRemittanceDetails") && "Sending AED 100.00 to Ravi Kumar again" in dialogTexts() }
            println("Send again shows ${dialogTexts()}")
        }
    }

    /** The receipt that [opened] (an intent for CPIndependentActivity) shows, once its last rows came. */
    private fun receipt(opened: android.content.Intent): Pair<CPIndependentActivity, FragmentRemittanceReceiptBinding> {
        assertEquals(CPIndependentActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(CPIndependentActivity::class.java, opened).setup().get()
        val receipt = activity.supportFragmentManager.findFragmentById(R.id.cp_independent_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as RemittanceReceiptFragment
        val shown = receipt.binding as FragmentRemittanceReceiptBinding
        waitFor { shown.footerRecycler.adapter?.itemCount == 1 }
        return activity to shown
    }

    private fun receiptLines(shown: FragmentRemittanceReceiptBinding) =
        listOf(shown.headerRecycler, shown.detailsRecycler, shown.itemsRecycler, shown.footerRecycler).flatMap { rows(it) }
            .also { println("The receipt shows $it") }

    /** The screen shown in the exchange rate's nav host. */
    private fun shownIn(activity: ExchangeRateActivity) = activity.supportFragmentManager
        .findFragmentById(id.galtero.intermediate_lib.R.id.fragmentContainerView)!!.childFragmentManager.primaryNavigationFragment

    /** The texts of the dialog on top. */
    private fun dialogTexts(): List<String> {
        fun all(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList()
        return org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { all(it) }.orEmpty().filter { it.isNotEmpty() }
    }

    /** The view of the dialog on top that shows [text]. */
    private fun dialogView(text: String): View {
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).first { (it as? TextView)?.text?.toString() == text }
    }

    private fun tap(view: View) {
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        view.performClick()
    }

    /** The home's Remittance: the exchange step, once the server quoted the first country. */
    private fun openExchange(home: HomeActivity, views: FragmentHomeBinding): Pair<ExchangeRateActivity, ExchangeRateBinding> {
        val grid = views.rvServices
        waitFor { grid.adapter!!.itemCount > 0 }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        tap((0 until grid.childCount).map { grid.getChildAt(it) as TextView }.single { it.text == "Remittance" })
        val opened = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(ExchangeRateActivity::class.java, opened).setup().get()
        val exchange = shownIn(activity) as ExchangeRateFragment
        val quote = exchange.binding as ExchangeRateBinding
        waitFor { quote.targetRateEt.text.toString() == "22.50" }
        return activity to quote
    }

    /** From the home's Remittance to the beneficiaries step: quote 100, Continue, the first delivery option, Deliver now. */
    private fun toBeneficiaries(home: HomeActivity, views: FragmentHomeBinding): ExchangeRateActivity {
        val (activity, quote) = openExchange(home, views)
        quote.sourceRateEt.setText("100")
        waitFor { quote.sourceRateEt.text.toString() == "100.00" }
        saveScreen(activity, "target/remittance-exchange.png")
        println("The exchange rate quotes ${quote.currencyName.text}: ${quote.sourceRateEt.text} -> ${quote.targetRateEt.text}")
        tap(quote.submitBtn)
        waitFor { shownIn(activity) is DeliveryOptionsFragment }
        val delivery = shownIn(activity) as DeliveryOptionsFragment
        val options = (delivery.binding as FragmentDeliverOptionsBinding).rvDeliveryOptions
        waitFor { options.adapter?.itemCount == 2 }
        saveScreen(activity, "target/remittance-delivery.png")
        println("Continue started ${started.last()}; the delivery options are ${rows(options)}")
        tap(options.getChildAt(0))
        tap((delivery.binding as FragmentDeliverOptionsBinding).btnDeliverNow)
        waitFor { shownIn(activity) is BeneficiariesFragment }
        return activity
    }

    /** The beneficiaries step's first beneficiary, picked: the confirmation that shows it. */
    private fun pickFirstBeneficiary(activity: ExchangeRateActivity): Pair<ConfirmPaymentFragment, ConfirmPaymentBinding> {
        val list = ((shownIn(activity) as BeneficiariesFragment).binding as FragmentBeneficiariesBinding).beneficiaryList
        waitFor { list.adapter?.itemCount == 2 }
        saveScreen(activity, "target/remittance-beneficiaries.png")
        println("Deliver now (${(shownIn(activity) as BeneficiariesFragment).sharedViewModel.request?.displayName}) lists ${rows(list)}")
        tap(list.getChildAt(0).findViewById(R.id.constraint_layout_beneficiary_container))
        waitFor { shownIn(activity) is ConfirmPaymentFragment }
        val confirm = shownIn(activity) as ConfirmPaymentFragment
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return confirm to confirm.binding as ConfirmPaymentBinding
    }

    /** Confirm, and the fraud warning's confirm: the payment is sent. */
    private fun confirm(confirm: ConfirmPaymentFragment, shown: ConfirmPaymentBinding) {
        tap(shown.confirmButton)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val warning = confirm.childFragmentManager.findFragmentByTag("Fraud_Fragment") as FraudWarningFragment
        tap(warning.viewDataBinding.buttonFilled)
        waitFor { payments.isNotEmpty() }
    }

    /** The wallet's PIN dialog, once one other than [shown] is up. */
    private fun pinDialog(shown: OtpDialog? = null): OtpDialog {
        waitFor { ShadowDialog.getLatestDialog().let { it is OtpDialog && it !== shown && it.isShowing } }
        return ShadowDialog.getLatestDialog() as OtpDialog
    }

    private fun OtpDialog.enter(pin: String) = findViewById<CustomOtpView>(R.id.otpView)!!.setText(pin)

    /** The screens started for a result since the last look (the home's Remittance is one). */
    private fun startedForResult(activity: ExchangeRateActivity) = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.toList()

    /** The payment screen the confirmation starts for its result. */
    private fun paymentScreen(activity: ExchangeRateActivity): android.content.Intent {
        var payment: android.content.Intent? = null
        waitFor { payment = startedForResult(activity).find { it.component?.className == VelvilixPaymentActivity::class.java.name }; payment != null }
        println("The payment screen opens: ${payment!!.component?.shortClassName} ${extras(payment!!)}")
        return payment!!
    }

    private fun extras(payment: android.content.Intent) = payment.extras!!.keySet().associateWith { payment.getStringExtra(it) }

    /**
     * The home's Remittance opens the exchange rate: the server's quote for the first country; 100 typed is quoted
     * again, and Continue starts the remittance, whose delivery options follow; one picked, Deliver now lists the
     * beneficiaries the server keeps for the remittance; one picked is checked (getBeneficiary) and the confirmation
     * shows them with the amounts; Confirm, past the fraud warning, sends the payment (createPayment). Its break-up
     * follows and its PIN check: the server asks for the PIN, a wrong one is refused and asked again (nothing paid);
     * the right one opens the payment screen, where the wallet, which covers the total, pays; the server makes the
     * remittance from the wallet and its receipt shows the server's answer.
     */
    @Test
    fun sendMoneyAbroadFromTheQuoteToTheReceipt() {
        WalletApiServer("0f".repeat(16)) { path, request -> answer(path, request) }.use { server ->
            val (home, views) = openHome()
            online()
            val activity = toBeneficiaries(home, views)
            val (confirm, shown) = pickFirstBeneficiary(activity)
            saveScreen(activity, "target/remittance-confirm.png")
            println("The confirmation shows ${shown.nameText.text}: ${shown.sendAmountText.text} -> ${shown.receiveAmountText.text}, total ${shown.totalText.text}")
            assertEquals("Ravi Kumar", shown.nameText.text.toString())
            assertEquals("2,250.00", shown.receiveAmountText.text.toString())
            confirm(confirm, shown)
            println("Confirm, past the fraud warning, sends the payment ${payments.single()}")
            assertEquals("${started.last()}/b-1", payments.single().first)
            assertEquals(listOf("/getDeliveryOptions", "/getBeneficiary/${started.last()}"), server.paths.filter { it.startsWith("/get") && !it.startsWith("/getTransactions") })

            val asked = pinDialog()
            asked.enter("1111")
            val again = pinDialog(asked)
            println("The server asked for the PIN and refused ${pins.last()}: the PIN dialog opens again; paid: ${server.paths.filter { it.startsWith("/confirmPayment") }}")
            assertEquals(listOf(null, "1111"), pins)
            assertTrue(server.paths.none { it.startsWith("/confirmPayment") })
            assertTrue(startedForResult(activity).none { it.component?.className == VelvilixPaymentActivity::class.java.name })
            again.enter("1234")
            val payment = paymentScreen(activity)
            assertEquals(mapOf("totalAmount" to "105.25", "minAmount" to "0.00", "orderId" to "500.00", "transactionId" to "pay-1"), extras(payment))
            payWithTheWallet(activity, payment, "STANDARD 500.00", "Pay AED 105.25")

            var opened: android.content.Intent? = null
            waitFor { opened = opened ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == CPIndependentActivity::class.java.name }; opened != null }
            println("Paid: ${server.paths.filter { it.startsWith("/confirmPayment") }}, the wallet keeps $balance")
            assertEquals(BigDecimal("394.75"), balance)
            val (receipt, lines) = receipt(opened!!)
            saveScreen(receipt, "target/remittance-new-receipt.png")
            assertEquals(listOf("Reference: ${started.last()}", "Amount sent: AED 100.00", "Amount received: 2250.00 INR",
                "Paid from: Wallet", "Beneficiary: Ravi Kumar"), receiptLines(lines))
        }
    }

    /**
     * The exchange step's currency opens the country sheet, which lists the server's countries; the second one picked
     * is the one the next quote asks for; an amount under the minimum shows the minimum with its currency.
     */
    @Test
    fun theCountrySheetsSecondCountryIsQuotedAndTooSmallAnAmountShowsTheMinimum() {
        WalletApiServer("0f".repeat(16)) { path, request -> answer(path, request) }.use {
            val (home, views) = openHome()
            online()
            val (activity, quote) = openExchange(home, views)
            tap(quote.currencyName)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val sheet = (shownIn(activity) as ExchangeRateFragment).childFragmentManager.findFragmentByTag("Country Sheet") as CountrySelectionBottomSheet
            val countries = sheet.viewDataBinding.recyclerView
            val shown = (0 until countries.adapter!!.itemCount).map { rowAt(countries, it).findViewById<TextView>(R.id.title).text.toString() }
            println("The country sheet lists $shown")
            assertEquals(listOf("India", "Pakistan"), shown)
            tap(rowAt(countries, 1))
            waitFor { quote.targetRateEt.text.toString() == "78.00" }
            println("Pakistan picked: the quotes asked for $quoted; the step shows ${quote.currencyName.text} ${quote.targetRateEt.text}")
            assertEquals(listOf("IN", "PK"), quoted)
            assertEquals("PKR", quote.currencyName.text.toString())
            quote.sourceRateEt.setText("5")
            waitFor { quote.sourceRateEt.text.toString() == "5.00" }
            tap(quote.submitBtn)
            waitFor { dialogTexts().any { "AED 10" in it } }
            println("5 AED, under the minimum: ${dialogTexts()}")
            assertTrue("Minimum limit is AED 10" in dialogTexts())
        }
    }

    /**
     * The rate changed since the quote: Confirm shows the rate-changed dialog with what is sent and received at the
     * quoted and at the new rate, and the screen the new rate; its Continue asks for the payment's break-up, and with too
     * little in the wallet the PIN leads to the card step: the payment screen with the rest to top up.
     */
    @Test
    fun aChangedRateIsAskedAboutAndTooLittleBalanceLeadsToTheCardStep() {
        balance = BigDecimal("40.00")
        WalletApiServer("0f".repeat(16)) { path, request -> answer(path, request) }.use { server ->
            val (home, views) = openHome()
            online()
            val activity = toBeneficiaries(home, views)
            val (confirm, shown) = pickFirstBeneficiary(activity)
            rates["IN"] = 23.0
            confirm(confirm, shown)
            waitFor { "Continue" in dialogTexts() }
            println("The rate changed: Confirm shows ${dialogTexts()}; the screen ${shown.imageTexts.titleText.text}")
            assertTrue("You send AED 100.00 → 100.00, They receive INR 2,250.00 → 2,300.00" in dialogTexts())
            assertEquals("1 AED ≈ 23.0 INR", shown.imageTexts.titleText.text.toString())
            assertTrue("/stringRequest" !in server.paths)
            tap(dialogView("Continue"))
            waitFor { "/stringRequest" in server.paths }
            pinDialog().enter("1234")
            val payment = paymentScreen(activity)
            assertEquals(mapOf("totalAmount" to "105.25", "minAmount" to "65.25", "orderId" to "40.00", "transactionId" to "pay-1"), extras(payment))
            println("The confirmation shows ${shown.totalText.text}")
            assertEquals("Click add card to proceed AED 105.25", shown.totalText.text.toString())
        }
    }

    /**
     * On the beneficiaries step, Add and a delivery option open the new beneficiary's form with the fields the server
     * gives for that option; filled and submitted, they are sent to the server, and the beneficiary it made is handed
     * back as the exchange rate's result.
     */
    @Test
    fun aNewBeneficiaryIsAddedFromTheBeneficiariesStep() {
        WalletApiServer("0f".repeat(16)) { path, request -> answer(path, request) }.use { server ->
            val (home, views) = openHome()
            online()
            val activity = toBeneficiaries(home, views)
            val step = shownIn(activity) as BeneficiariesFragment
            tap((step.binding as FragmentBeneficiariesBinding).button)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val sheet = step.childFragmentManager.findFragmentByTag("delivery_option_sheet") as DeliveryOptionsBottomSheet
            waitFor { sheet.viewDataBinding.rvDeliveryOptions.adapter?.itemCount == 2 }
            println("Add offers ${rows(sheet.viewDataBinding.rvDeliveryOptions)}")
            tap(sheet.viewDataBinding.rvDeliveryOptions.getChildAt(0))
            waitFor { shownIn(activity) is AddNewBeneficiaryFragment }
            val form = (shownIn(activity) as AddNewBeneficiaryFragment).binding as BeneficiaryFormBinding
            waitFor { form.fieldsList.adapter?.itemCount == 1 }
            rows(form.fieldsList)
            val name = form.fieldsList.getChildAt(0).getFocusables(View.FOCUS_FORWARD).filterIsInstance<android.widget.EditText>().single()
            println("The form asks for ${name.hint}")
            name.requestFocus() // the row takes what is typed while it has the focus
            name.setText("Meera Nair")
            saveScreen(activity, "target/remittance-new-beneficiary.png")
            tap(form.submitButton)
            waitFor { activity.isFinishing }
            val added = shadowOf(activity).resultIntent.extras!!.get("beneficiary")
            println("Submit sends ${server.paths.last()}; the server keeps $beneficiaries; the result is $added")
            assertEquals("/updateBeneficiaryFields/BANK", server.paths.last())
            assertEquals("Meera Nair", beneficiaries["b-3"])
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals("b-3" to "Nair", (added as adddetails.model.BeneficiaryModel).let { it.beneficiaryId to it.lastName })
        }
    }
}
