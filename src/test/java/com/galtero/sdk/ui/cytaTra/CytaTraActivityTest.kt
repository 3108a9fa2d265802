package com.galtero.sdk.ui.cytaTra

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.WalletTypesBinding
import com.galtero.sdk.R
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The wallet home's CytaTra action (HomeCytaTraAction) opens CytaTraActivity: its nav host starts on the wallet
 * types, which it loads from the local server and lists.
 */
@RunWith(RobolectricTestRunner::class)
class CytaTraActivityTest {
    private val walletTypes = listOf("STANDARD" to "standard wallet", "PREMIUM" to "premium wallet")

    @Test
    fun cytaTraListsTheWalletTypes() {
        WalletApiServer { path, _ ->
            if (path == "/fetchOther") {
                mapOf("status" to true, "result" to mapOf("walletChanges" to emptyMap<String, Any>(), "walletTypes" to walletTypes.map { (type, name) ->
                    mapOf("type" to type, "name" to name, "fields" to listOf(mapOf("title" to "Limit", "subtitle" to "AED 5,000")))
                }))
            } else {
                mapOf("status" to false, "message" to "Unknown call $path")
            }
        }.use {
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(CytaTraActivity::class.java, Intent(app, CytaTraActivity::class.java)).setup().get()
            val host = activity.supportFragmentManager.fragments.single()
            val types = host.childFragmentManager.primaryNavigationFragment as WalletTypesFragment
            val list = (types.binding as WalletTypesBinding).recyclerView
            waitFor { (list.adapter?.itemCount ?: 0) == 2 }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleText).text.toString() }
            println("CytaTra wallet types: $titles")
            assertEquals(listOf("Standard Wallet", "Premium Wallet"), titles)
        }
    }
}
