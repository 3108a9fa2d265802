package com.galtero.sdk.ui.transaction

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import app.dialog.DateInputFragment
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.databinding.ActivityTransactionDetailBinding
import com.galtero.sdk.databinding.ActivityTransactionListBinding
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.downloadsOnExternalStorage
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The history asks for its first page each time it shows, and a page that comes again replaces the list rather
 * than adding to it; a transaction the server does not know shows the server's message in the SDK's dialog; a
 * transaction's invoice is downloaded and shared; the list's end asks for the next page; the filter sheet's choice
 * is asked for, and shows as chips, a chip's removal asking again without it.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** The history as the home's "see all" opens it, against a wallet server answering with [answer]. */
    private fun history(answer: (String, Any?) -> Map<String, Any?>, test: (WalletApiServer, ActivityController<TransactionListActivity>) -> Unit) {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val server = WalletApiServer("0f".repeat(16), answer)
        try {
            ((RuntimeEnvironment.getApplication() as VelvilixApp).generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")
            test(server, Robolectric.buildActivity(TransactionListActivity::class.java).setup())
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    private fun transfer(id: String) = mapOf("id" to id, "transactionId" to id, "type" to "TRANSFER", "status" to "SUCCESS", "formattedAmount" to "AED 5.00")

    /** The history's list, laid out as on a phone's screen. */
    private fun rows(controller: ActivityController<TransactionListActivity>) =
        (controller.get().binding as ActivityTransactionListBinding).rvTransactions.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /** The filter sheet's date [field] tapped and its picker's date, 1 January of [year] (today for 0), set. */
    private fun pick(field: View, year: Int) {
        Thread.sleep(600)
        field.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { if (year > 0) updateDate(year, 0, 1) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun historyRefreshesInPlaceAndAnUnknownTransactionIsRefused() {
        var made = 0
        history({ path, sent ->
            when (path) {
                // One more transaction made before each page is asked for.
                "/getTransactions" -> mapOf("status" to true, "result" to mapOf("count" to ++made, "transactions" to (1..made).map { transfer("T$it") }))
                "/transaction" -> if (sent == "T1") mapOf("status" to true, "result" to mapOf("transaction" to transfer("T1")))
                    else mapOf("status" to false, "message" to "No transaction $sent")
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }) { server, controller ->
            val list = (controller.get().binding as ActivityTransactionListBinding).rvTransactions
            waitFor { server.paths.size == 1 && list.adapter?.itemCount == 1 }
            controller.pause().resume()
            waitFor { list.adapter!!.itemCount >= 2 }
            println("Shown twice: ${server.paths}; the list holds ${list.adapter?.itemCount}")
            assertEquals(2, list.adapter?.itemCount)

            Robolectric.buildActivity(TransactionDetailActivity::class.java,
                Intent(controller.get(), TransactionDetailActivity::class.java).putExtra("extra_transaction_id", "T9")).setup()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
            println("Unknown transaction T9: the dialog says $shown")
            assertTrue("No transaction T9" in shown)
        }
    }

    /** A row's detail downloads the transaction's invoice: the server's file is saved and shared as a PDF. */
    @Test
    fun theDetailsInvoiceIsDownloadedAndShared() {
        val (shared, saved) = sharedInvoice(mapOf())
        assertEquals("application/pdf", shared.type)
        assertEquals("%PDF-1.4 invoice of T7", saved)
    }

    /** An invoice the server streams (chunked, no length given) is saved and shared all the same. */
    @Test
    fun aStreamedInvoiceIsDownloadedAndShared() {
        assertEquals("%PDF-1.4 invoice of T7", sharedInvoice(mapOf("streamed" to true)).second)
    }

    /** From the history, a row's detail downloads its invoice (the server's reply with [reply] added): the share
     *  intent the app starts and the text of the file it shares. */
    private fun sharedInvoice(reply: Map<String, Any>): Pair<Intent, String> {
        var result: Pair<Intent, String>? = null
        history({ path, sent ->
            when (path) {
                "/getTransactions" -> mapOf("status" to true, "result" to mapOf("count" to 1, "transactions" to listOf(transfer("T7"))))
                "/transaction" -> mapOf("status" to true, "result" to mapOf("transaction" to transfer(sent as String)))
                "/responseBody" -> mapOf("file" to "%PDF-1.4 invoice of $sent".toByteArray()) + reply
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }) { _, controller ->
            val list = rows(controller)
            waitFor { list.adapter?.itemCount == 1 }
            Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
            rows(controller).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val detail = Robolectric.buildActivity(TransactionDetailActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
            downloadsOnExternalStorage()
            (detail.binding as ActivityTransactionDetailBinding).btnDownloadInvoice.performClick()
            waitFor { shadowOf(detail).peekNextStartedActivity() != null }
            val shared = shadowOf(detail).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val uri = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            val saved = detail.contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.UTF_8) }
            println("Invoice shared: ${shared.action} ${shared.type} $uri holding \"$saved\"")
            result = shared to saved
        }
        return result!!
    }

    /** The list scrolled to its end asks for the next page, whose rows are added after the first page's. */
    @Test
    fun theNextPageIsAskedAtTheListsEnd() {
        history({ path, sent ->
            val page = (sent as Map<*, *>)["page"].toString().toDouble().toInt()
            val limit = sent["limit"].toString().toDouble().toInt()
            val all = (1..60).map { transfer("T$it") }
            if (path != "/getTransactions") mapOf("status" to false, "message" to "Unknown $path")
            else mapOf("status" to true, "result" to mapOf("count" to all.size, "transactions" to all.drop((page - 1) * limit).take(limit)))
        }) { server, controller ->
            val list = rows(controller)
            waitFor { list.adapter?.itemCount == 50 }
            list.scrollToPosition(49)
            rows(controller)
            waitFor { list.adapter?.itemCount == 60 }
            println("Scrolled to row 50: asked ${server.paths}; the list holds ${list.adapter?.itemCount}")
            assertEquals(listOf("/getTransactions", "/getTransactions"), server.paths)
        }
    }

    /**
     * The filter sheet's type and dates are what the next request carries; the list shows what the server finds and
     * the filters show as chips; the type chip's remove icon asks again under the dates alone.
     */
    @Test
    fun theFilterSheetAsksForTheChosenTypeAndDates() {
        val made = listOf("TRANSFER" to "2026-02-01", "DEPOSIT" to "2026-03-01", "TRANSFER" to "2025-06-01")
            .mapIndexed { i, (type, date) -> mapOf("transactionId" to "T$i", "type" to type, "date" to "${date}T10:00:00.000Z", "formattedAmount" to "AED $i.00") }
        history({ _, sent ->
            val asked = sent as Map<*, *>
            val found = made.filter { t -> (asked["transactionType"] as String?)?.split(",")?.contains(t["type"]) != false &&
                (asked["startDate"] as String?).orEmpty() <= t["date"]!! && t["date"]!! <= (asked["endDate"] as String? ?: "9") }
            mapOf("status" to true, "result" to mapOf("count" to found.size, "transactions" to found))
        }) { _, controller ->
            val list = rows(controller)
            waitFor { list.adapter?.itemCount == 3 }
            (controller.get().binding as ActivityTransactionListBinding).imageViewFilter.performClick()
            val sheet = ShadowDialog.getLatestDialog() as DateInputFragment
            pick(sheet.binding.startDateLayout, 2026)
            pick(sheet.binding.endDateLayout, 0) // today
            val types = sheet.binding.typeList
            waitFor { types.measure(0, 0); types.layout(0, 0, 1080, 1920); types.findViewHolderForAdapterPosition(4) != null }
            Thread.sleep(600)
            types.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // TRANSFER
            Thread.sleep(600)
            sheet.binding.applyButton.performClick()
            waitFor { list.adapter?.itemCount == 1 }
            val chips = (controller.get().binding as ActivityTransactionListBinding).rvFilters
            fun chips() = chips.run { measure(0, 0); layout(0, 0, 1080, 200); (0 until childCount).map { texts(getChildAt(it)) } }
            println("Filtered to ${controller.get().selectedFilters} from ${controller.get().itemAdapter?.startDate}: ${list.adapter?.itemCount} row; chips ${chips()}")
            assertEquals(listOf("T0"), controller.get().transactions.map { it.transactionId })
            val start = controller.get().itemAdapter!!.startDate
            assertEquals(listOf(listOf("Filter transfer"), listOf("$start to ${controller.get().itemAdapter!!.endDate}")), chips())
            assertTrue(start!!.endsWith("2026"))

            Thread.sleep(600)
            chips.getChildAt(0).findViewById<View>(com.app.velvilix.R.id.icon).performClick()
            waitFor { list.adapter?.itemCount == 2 }
            println("The type chip removed: ${list.adapter?.itemCount} rows; chips ${chips()}")
            assertEquals(listOf("T0", "T1"), controller.get().transactions.map { it.transactionId })
            assertEquals(1, chips().size)
        }
    }

    /** Dates picked and then cleared with their clear icons are not asked for: Apply with "All" shows every row. */
    @Test
    fun clearedDatesAreNotAskedFor() {
        val made = listOf("2026-02-01", "2026-03-01", "2025-06-01")
            .mapIndexed { i, date -> mapOf("transactionId" to "T$i", "type" to "TRANSFER", "date" to "${date}T10:00:00.000Z", "formattedAmount" to "AED $i.00") }
        val asked = CopyOnWriteArrayList<Map<*, *>>()
        history({ _, sent ->
            asked += sent as Map<*, *>
            val found = made.filter { t -> (sent["startDate"] as String?).orEmpty() <= t["date"]!! && t["date"]!! <= (sent["endDate"] as String? ?: "9") }
            mapOf("status" to true, "result" to mapOf("count" to found.size, "transactions" to found))
        }) { server, controller ->
            val list = rows(controller)
            waitFor { list.adapter?.itemCount == 3 }
            (controller.get().binding as ActivityTransactionListBinding).imageViewFilter.performClick()
            val sheet = ShadowDialog.getLatestDialog() as DateInputFragment
            pick(sheet.binding.startDateLayout, 2026)
            pick(sheet.binding.endDateLayout, 0) // today
            Thread.sleep(600)
            sheet.binding.endClearIcon.performClick()
            Thread.sleep(600)
            sheet.binding.startClearIcon.performClick()
            val types = sheet.binding.typeList
            waitFor { types.measure(0, 0); types.layout(0, 0, 1080, 1920); types.findViewHolderForAdapterPosition(0) != null }
            Thread.sleep(600)
            types.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // ALL
            Thread.sleep(600)
            sheet.binding.applyButton.performClick()
            waitFor { server.paths.size == 2 && !controller.get().isLoading }
            val chips = (controller.get().binding as ActivityTransactionListBinding).rvFilters
                .run { measure(0, 0); layout(0, 0, 1080, 200); (0 until childCount).map { texts(getChildAt(it)) } }
            println("Dates cleared, then applied: asked ${asked.last()}; ${list.adapter?.itemCount} rows; chips $chips")
            assertEquals(null, asked.last()["startDate"])
            assertEquals(null, asked.last()["endDate"])
            assertEquals(listOf("T0", "T1", "T2"), controller.get().transactions.map { it.transactionId })
            assertEquals(listOf(listOf("All")), chips)
        }
    }
}
