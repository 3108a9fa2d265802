package com.galtero.sdk.ui.transaction

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.databinding.ActivityTransactionListBinding
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The history asks for its first page each time it shows, and a page that comes again replaces the list rather
 * than adding to it; a transaction the server does not know shows the server's message in the SDK's dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun historyRefreshesInPlaceAndAnUnknownTransactionIsRefused() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        fun transfer(id: String) = mapOf("id" to id, "transactionId" to id, "type" to "TRANSFER", "status" to "SUCCESS", "formattedAmount" to "AED 5.00")
        var made = 0
        val server = WalletApiServer("0f".repeat(16)) { path, sent ->
            when (path) {
                // One more transaction made before each page is asked for.
                "/getTransactions" -> mapOf("status" to true, "result" to mapOf("count" to ++made, "transactions" to (1..made).map { transfer("T$it") }))
                "/transaction" -> if (sent == "T1") mapOf("status" to true, "result" to mapOf("transaction" to transfer("T1")))
                    else mapOf("status" to false, "message" to "No transaction $sent")
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            (app.generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")
            val controller = Robolectric.buildActivity(TransactionListActivity::class.java).setup()
            val list = (controller.get().binding as ActivityTransactionListBinding).rvTransactions
            waitFor { server.paths.size == 1 && list.adapter?.itemCount == 1 }
            controller.pause().resume()
            waitFor { list.adapter!!.itemCount >= 2 }
            println("Shown twice: ${server.paths}; the list holds ${list.adapter?.itemCount}")
            assertEquals(2, list.adapter?.itemCount)

            Robolectric.buildActivity(TransactionDetailActivity::class.java,
                Intent(app, TransactionDetailActivity::class.java).putExtra("extra_transaction_id", "T9")).setup()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
            println("Unknown transaction T9: the dialog says $shown")
            assertTrue("No transaction T9" in shown)
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
