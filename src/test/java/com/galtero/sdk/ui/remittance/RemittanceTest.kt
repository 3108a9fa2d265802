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
import java.security.Security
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
 * Money sent abroad, from the wallet home, against the local wallet server: a past remittance's row opens its receipt.
 */
@RunWith(RobolectricTestRunner::class)
class RemittanceTest {
    private val app = RuntimeEnvironment.getApplication() as VelvilixApp
    private val keyStore = DeviceKeyStore()

    /** The remittances the server has made: id, beneficiary, amount sent, amount received. */
    private val remittances = mapOf("rem-7" to listOf("Ravi Kumar", "100.00", "2250.00 INR"))

    /** The server's rates by receiving country, its saved beneficiaries, the remittances started and the payments made. */
    private val rates = mapOf("IN" to 22.5)
    private val beneficiaries = mutableMapOf("b-1" to "Ravi Kumar", "b-2" to "Asha Rao")
    private val started = mutableListOf<String>()
    private val payments = mutableListOf<Pair<String, Any?>>()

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
            path == "/fetchNoInput" -> ok(mapOf("walletBalance" to "500.00", "currency" to "AED"))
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
            path == "/reloadRemittances" -> ok(listOf(mapOf("countryCode" to "IN", "countryName" to "India", "receiveCurrency" to "INR", "countryCodeAlpha2" to "IN")))
            // A quote at the country's rate for the amount sent; a remittance started (createRemittance) gets an id and
            // its delivery options too.
            path == "/startRemittance" || path == "/createRemittance" -> (request as Map<*, *>).let { quote ->
                val send = (quote["sendAmount"] as String).toDouble()
                val rate = rates.getValue(quote["receiveCountryCode"] as String)
                val amounts = mapOf("exchangeRate" to "$rate", "sendAmount" to "%.2f".format(send), "receiveAmount" to "%.2f".format(send * rate),
                    "vat" to "0.25", "appliedRemittanceFees" to "5.00")
                if (path == "/startRemittance") ok(amounts)
                else ok(amounts + mapOf("remittanceId" to "rem-${started.size + 8}".also { started += it },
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
            path.startsWith("/createPayment/") -> {
                payments += path.removePrefix("/createPayment/") to request
                ok(mapOf("transactionId" to "pay-1", "isExchangeRateUpdated" to false))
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
            assertEquals(CPIndependentActivity::class.java.name, opened.component?.className)
            val activity = Robolectric.buildActivity(CPIndependentActivity::class.java, opened).setup().get()
            val receipt = activity.supportFragmentManager.findFragmentById(R.id.cp_independent_nav_host)!!
                .childFragmentManager.primaryNavigationFragment as RemittanceReceiptFragment
            val shown = receipt.binding as FragmentRemittanceReceiptBinding
            waitFor { shown.footerRecycler.adapter?.itemCount == 1 }
            saveScreen(activity, "target/remittance-receipt.png")
            val lines = listOf(shown.headerRecycler, shown.detailsRecycler, shown.itemsRecycler, shown.footerRecycler).flatMap { rows(it) }
            println("Its receipt shows $lines")
            assertEquals(listOf("Reference: rem-7", "Amount sent: AED 100.00", "Amount received: 2250.00 INR", "Paid from: Wallet",
                "Beneficiary: Ravi Kumar"), lines)
            assertEquals(listOf("/getRemittanceById"), server.paths.filter { it.contains("Remittance") })
            // Send again (the receipt's resend) asks for the remittance's details and shows the server's answer.
            tap(shown.resendButton)
            waitFor { server.paths.contains("/getRemittanceDetails") && "Sending AED 100.00 to Ravi Kumar again" in dialogTexts() }
            println("Send again shows ${dialogTexts()}")
        }
    }

    /** The screen shown in the exchange rate's nav host. */
    private fun shownIn(activity: ExchangeRateActivity) = activity.supportFragmentManager
        .findFragmentById(id.galtero.intermediate_lib.R.id.fragmentContainerView)!!.childFragmentManager.primaryNavigationFragment

    /** The texts of the dialog on top. */
    private fun dialogTexts(): List<String> {
        fun all(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList()
        return org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { all(it) }.orEmpty().filter { it.isNotEmpty() }
    }

    private fun tap(view: View) {
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        view.performClick()
    }

    /** From the home's Remittance to the beneficiaries step: quote 100, Continue, the first delivery option, Deliver now. */
    private fun toBeneficiaries(home: HomeActivity, views: FragmentHomeBinding): ExchangeRateActivity {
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

    /**
     * The home's Remittance opens the exchange rate: the server's quote for the first country; 100 typed is quoted
     * again, and Continue starts the remittance, whose delivery options follow; one picked, Deliver now lists the
     * beneficiaries the server keeps for the remittance; one picked is checked (getBeneficiary) and the confirmation
     * shows them with the amounts; Confirm, past the fraud warning, sends the payment (createPayment).
     */
    @Test
    fun sendMoneyAbroadFromTheQuoteToTheConfirmation() {
        WalletApiServer("0f".repeat(16)) { path, request -> answer(path, request) }.use { server ->
            val (home, views) = openHome()
            online()
            val activity = toBeneficiaries(home, views)
            val list = ((shownIn(activity) as BeneficiariesFragment).binding as FragmentBeneficiariesBinding).beneficiaryList
            waitFor { list.adapter?.itemCount == 2 }
            saveScreen(activity, "target/remittance-beneficiaries.png")
            println("Deliver now (${(activity.supportFragmentManager.fragments.first().let { (shownIn(activity) as BeneficiariesFragment).sharedViewModel.request?.displayName })}) lists ${rows(list)}")
            tap(list.getChildAt(0).findViewById(R.id.constraint_layout_beneficiary_container))
            waitFor { shownIn(activity) is ConfirmPaymentFragment }
            val confirm = shownIn(activity) as ConfirmPaymentFragment
            val shown = confirm.binding as ConfirmPaymentBinding
            shadowOf(android.os.Looper.getMainLooper()).idle()
            saveScreen(activity, "target/remittance-confirm.png")
            println("The confirmation shows ${shown.nameText.text}: ${shown.sendAmountText.text} -> ${shown.receiveAmountText.text}, total ${shown.totalText.text}")
            assertEquals("Ravi Kumar", shown.nameText.text.toString())
            assertEquals("2,250.00", shown.receiveAmountText.text.toString())
            tap(shown.confirmButton)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val warning = confirm.childFragmentManager.findFragmentByTag("Fraud_Fragment") as FraudWarningFragment
            tap(warning.viewDataBinding.buttonFilled)
            waitFor { payments.isNotEmpty() }
            println("Confirm, past the fraud warning, sends the payment ${payments.single()}")
            assertEquals("${started.last()}/b-1", payments.single().first)
            assertEquals(listOf("/getDeliveryOptions", "/getBeneficiary/${started.last()}"), server.paths.filter { it.startsWith("/get") && !it.startsWith("/getTransactions") })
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
