package com.galtero.sdk.ui.fragments.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FragmentHomeBinding
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.transfer.activity.TransferActivity
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet home's services grid, built once the local server's balance gives the wallet's currency: the first
 * seven services and "View more", whose tap shows them all and "View less"; the transfer cell (transfers on in the
 * feature flags) opens TransferActivity.
 */
@RunWith(RobolectricTestRunner::class)
class HomeServicesTest {
    private fun cells(grid: RecyclerView): List<android.widget.TextView> {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        return (0 until grid.adapter!!.itemCount).map { grid.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView }
    }

    private fun tap(grid: RecyclerView, label: String) {
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        cells(grid).first { it.text == label }.performClick()
    }

    @Test
    fun theGridShowsTheServicesAndItsTransferCellOpensTheTransfer() {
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
            prefs.getPreferences().edit().putString("feature_flags_settings", """{"p2pTransfer":{"enabled":true}}""").commit()
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val fragment = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as HomeFragment
            val grid = (fragment.binding as FragmentHomeBinding).rvServices
            waitFor { grid.adapter!!.itemCount > 0 }
            val shown = cells(grid).map { it.text.toString() }
            println("The wallet home's grid shows $shown")
            assertEquals(listOf("Remittance", "Transfer", "Scan QR", "Pay bills", "Pay with TAMM", "Credit card bill",
                "Salary card", "View more"), shown)

            tap(grid, "View more")
            waitFor { grid.adapter!!.itemCount == 12 }
            val all = cells(grid).map { it.text.toString() }
            println("View more shows $all")
            assertEquals(listOf("Multi currency card", "My QR", "Upgrade wallet", "IBAN", "View less"), all.drop(7))

            tap(grid, "Transfer")
            val started = shadowOf(home).nextStartedActivity
            println("The transfer cell starts ${started?.component?.className}")
            assertEquals(TransferActivity::class.java.name, started.component?.className)
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
