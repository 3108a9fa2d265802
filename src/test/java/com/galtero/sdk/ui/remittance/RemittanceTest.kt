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

    @Before
    fun signIn() {
        Security.addProvider(keyStore)
        val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
        prefs.setBearerToken("session")
        prefs.setBooleanPref("is_kyc_required", false)
        prefs.setPinVerified(true)
        prefs.getPreferences().edit().putString("feature_flags_settings", """{"imt":{"enabled":true}}""").commit()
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
        return when (path) {
            "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
            "/fetchNoInput" -> ok(mapOf("walletBalance" to "500.00", "currency" to "AED"))
            "/getTransactions" -> ok(mapOf("count" to remittances.size, "transactions" to remittances.map { (id, r) ->
                mapOf("id" to "T-$id", "transactionId" to "T-$id", "remittanceId" to id, "type" to "REMITTANCE", "status" to "SUCCESS",
                    "amount" to r[1], "formattedAmount" to "AED ${r[1]}")
            }))
            // A remittance's receipt, from the id the request carries.
            "/getRemittanceById" -> remittances[request]?.let { (name, sent, received) ->
                ok(mapOf("referenceDetails" to listOf(field("reference", "Reference", request as String)),
                    "transactionFields" to listOf(field("amount", "Amount sent", "AED $sent"), field("received", "Amount received", received)),
                    "paymentFields" to listOf(field("method", "Paid from", "Wallet")),
                    "beneficiaryFields" to listOf(field("name", "Beneficiary", name))))
            } ?: mapOf("status" to false, "message" to "No remittance $request")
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
        }
    }
}
