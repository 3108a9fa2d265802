package com.galtero.sdk.ui.billPayments

import com.app.velvilix.DeviceKeyStore
import com.galtero.sdk.databinding.ActivityTransactionListBinding
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment
import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import dashboard.BillItemViewHolder
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import list.RowViewHolder
import org.robolectric.shadows.ShadowDialog
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bills home (opened from the wallet home's "pay bills", on BillPaymentTest's server and books) lists the due
 * bills of the wallet's accounts with their total; "view all" opens the transaction list; a bill with nothing due
 * opens the partial payment sheet, and tapping a due bill starts its payment, whose confirmation shows its amount;
 * "view due bills" opens the bills list, and "manage bills" the list of all the bills.
 */
@RunWith(RobolectricTestRunner::class)
class BillsHomeTest {
    /** Installs the device's key store (the wallet server's encryption uses it); the case removes it when done. */
    private fun installKeyStore(): DeviceKeyStore {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        return keyStore
    }

    /** Taps the bill at [position] of the bills home's [rows], which starts its payment: the confirmation it opens. */
    private fun startPayment(books: BillPaymentTest, host: NavHostFragment, rows: RecyclerView, position: Int): ConfirmBillPaymentFragment {
        Thread.sleep(600)
        books.tapRow(rows, position)
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? ConfirmBillPaymentFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment as ConfirmBillPaymentFragment
    }

    @Test
    fun theBillsHomeListsTheDueBillsAndPaysTheTappedOne() {
        val books = BillPaymentTest()
        // Two more accounts on the server, 120.5 due on the first's number and none on the other's, and a bill paid before.
        books.accounts += listOf("Home power" to "2049-118", "School fees" to "S-77").map { (name, number) ->
            mapOf("billName" to name, "billerId" to "dewa", "skuId" to "dewa-prepaid", "fields" to listOf(mapOf("id" to "accountNo", "value" to number)))
        }
        books.transactions += mapOf("id" to "B1", "transactionId" to "B1", "type" to "BILL_PAYMENT", "status" to "SUCCESS",
            "formattedAmount" to "AED 30.00", "date" to "2026-12-01T10:00:00.000Z")
        val keyStore = installKeyStore()
        try {
            WalletApiServer { path, request -> books.answer(path, request) }.use {
                val (activity, host) = books.openBills()
                val home = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
                val rows = home.binding.rvBillAccounts
                waitFor { home.binding.tvTotalDue.text.isNotEmpty() }
                rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
                val due = (0 until rows.adapter!!.itemCount).map {
                    (rows.findViewHolderForAdapterPosition(it) as BillItemViewHolder).binding.label.text.toString()
                }
                println("The bills home's due bills: $due, total ${home.binding.tvTotalDue.text}, ${home.binding.tvDueBillsAction.text}")
                assertEquals(listOf("Home water", "Home power", "School fees", "View all bills"), due)
                assertEquals("AED 165.50", home.binding.tvTotalDue.text.toString())

                // "View all" opens the bill payments' transaction list.
                Thread.sleep(600)
                home.binding.tvViewAllTransactions.performClick()
                val all = shadowOf(activity).nextStartedActivity
                val list = Robolectric.buildActivity(TransactionListActivity::class.java, all).setup().get()
                val listed = (list.binding as ActivityTransactionListBinding).rvTransactions
                waitFor { listed.adapter?.itemCount == 1 }
                println("View all starts ${all.component?.shortClassName} ${all.extras?.keySet()?.toList()}; it lists ${listed.adapter?.itemCount}")
                assertTrue(all.getBooleanExtra("extra_is_bill_payment", false))

                // A bill with nothing due asks for the amount to pay (the partial payment sheet); closing it unselects it.
                Thread.sleep(600)
                books.tapRow(rows, 2)
                waitFor { activity.supportFragmentManager.findFragmentByTag("Partial payment")?.view != null }
                val sheet = activity.supportFragmentManager.findFragmentByTag("Partial payment") as PartialPaymentBottomSheet
                println("School fees opens the partial payment sheet for ${sheet.selectedBill.billName}; selected ${home.billAdapter.selectedItems.map { it.billName }}")
                Thread.sleep(600)
                sheet.viewDataBinding.closeIcon.performClick()
                assertEquals(emptySet<Any>(), home.billAdapter.selectedItems)

                // Tapping a due bill starts its payment; the confirmation shows its amount.
                val confirm = startPayment(books, host, rows, 1)
                println("Tapping Home power opens the confirmation: ${confirm.binding.tvTotalAmount.text}")
                assertEquals("AED 120.5", confirm.binding.tvTotalAmount.text.toString())

            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }

    /** A payment the server starts without its total opens its confirmation, which shows no amount. */
    @Test
    fun aPaymentStartedWithoutItsTotalShowsItsConfirmation() {
        val books = BillPaymentTest()
        val keyStore = installKeyStore()
        try {
            WalletApiServer { path, request ->
                books.answer(path, request).let {
                    if (path == "/bill-payment/billing/v2/start") it + ("result" to (it["result"] as Map<*, *>) - "totalAmount") else it
                }
            }.use {
                val (_, host) = books.openBills()
                val home = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
                waitFor { home.binding.tvTotalDue.text.isNotEmpty() }
                val confirm = startPayment(books, host, home.binding.rvBillAccounts, 0)
                println("Started without a total, the confirmation shows \"${confirm.binding.tvTotalAmount.text}\"")
                assertEquals("AED ", confirm.binding.tvTotalAmount.text.toString())
            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }

    @Test
    fun viewDueBillsOpensTheBillsList() {
        val books = BillPaymentTest()
        val keyStore = installKeyStore()
        try {
            WalletApiServer { path, request -> books.answer(path, request) }.use {
                val (_, host) = books.openBills()
                val home = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
                waitFor { home.binding.tvTotalDue.text.isNotEmpty() }
                Thread.sleep(600)
                home.binding.tvDueBillsAction.performClick()
                waitFor { (host.childFragmentManager.primaryNavigationFragment as? GetBillsFragment)?.view != null }
                val bills = host.childFragmentManager.primaryNavigationFragment as GetBillsFragment
                println("View due bills opens ${bills.javaClass.simpleName}, filter ${bills.arguments?.getBoolean("keyFilterDueBill")}")
                assertTrue(bills.requireArguments().getBoolean("keyFilterDueBill"))
            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }

    /** "Manage bills", tapped where the bills home shows it, opens the bills list with all the bills (no due filter). */
    @Test
    fun manageBillsOpensAllTheBills() {
        val books = BillPaymentTest()
        val keyStore = installKeyStore()
        try {
            WalletApiServer { path, request -> books.answer(path, request) }.use {
                val (activity, host) = books.openBills()
                val home = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
                waitFor { home.binding.tvTotalDue.text.isNotEmpty() }
                shadowOf(Looper.getMainLooper()).idle()
                val manage = activity.findViewById<View>(R.id.tvManageBills)
                assertTrue("Manage bills is shown with a size", manage.isShown && manage.width > 0 && manage.height > 0)
                com.galtero.sdk.ui.fragments.profile.saveScreen(activity, "target/bills-home.png")
                Thread.sleep(600)
                manage.performClick()
                waitFor { (host.childFragmentManager.primaryNavigationFragment as? GetBillsFragment)?.view != null }
                val bills = host.childFragmentManager.primaryNavigationFragment as GetBillsFragment
                println("Manage bills opens ${bills.javaClass.simpleName}, filter ${bills.arguments?.getBoolean("keyFilterDueBill")}")
                assertEquals(R.id.manageBillsFragment, host.navController.currentDestination?.id)
                assertFalse(bills.arguments?.getBoolean("keyFilterDueBill") ?: false)
            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }

    /** A prepaid bill's amount options show in a sheet; the amount picked there is the one paid. */
    @Test
    fun aBillWithAmountOptionsPaysTheChosenAmount() {
        val books = BillPaymentTest()
        books.accounts.clear()
        books.accounts += mapOf("billName" to "Mobile", "billerId" to "du", "skuId" to "du-prepaid", "amounts" to listOf("10", "25", "50"),
            "fields" to listOf(mapOf("id" to "accountNo", "value" to "050-1")))
        val keyStore = installKeyStore()
        try {
            WalletApiServer { path, request -> books.answer(path, request) }.use {
                val (_, host) = books.openBills()
                val home = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
                waitFor { home.binding.tvTotalDue.text.isNotEmpty() }
                Thread.sleep(600)
                books.tapRow(home.binding.rvBillAccounts, 0)
                waitFor { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
                val sheet = ShadowDialog.getLatestDialog()
                val options = sheet.findViewById<RecyclerView>(R.id.recyclerView)
                Thread.sleep(600)
                books.tapRow(options, 1)
                options.measure(0, 0); options.layout(0, 0, 1000, 2000)
                val amounts = (0 until options.adapter!!.itemCount).map { (options.findViewHolderForAdapterPosition(it) as RowViewHolder).binding.amountText.text.toString() }
                println("Mobile's amount options: $amounts; 25 picked")
                sheet.window!!.decorView.let { root -> // the sheet as drawn (run with -Drobolectric.graphicsMode=NATIVE to see it)
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
                    root.layout(0, 0, 1080, root.measuredHeight)
                    val bitmap = android.graphics.Bitmap.createBitmap(1080, root.measuredHeight, android.graphics.Bitmap.Config.ARGB_8888)
                    root.draw(android.graphics.Canvas(bitmap))
                    java.io.File("target").mkdirs()
                    java.io.File("target/bill-amount-options.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
                }
                Thread.sleep(600)
                sheet.findViewById<View>(R.id.primaryButton).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(600)
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondaryButton).performClick()
                waitFor { (host.childFragmentManager.primaryNavigationFragment as? ConfirmBillPaymentFragment)?.view != null }
                val confirm = host.childFragmentManager.primaryNavigationFragment as ConfirmBillPaymentFragment
                println("Confirmed: the payment's confirmation shows ${confirm.binding.tvTotalAmount.text}")
                assertEquals(listOf("AED 10.00", "AED 25.00", "AED 50.00"), amounts)
                assertEquals("AED 25", confirm.binding.tvTotalAmount.text.toString())
            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }

    /** With no bill accounts, the due bills' action is "Add new bill", and it opens the add step. */
    @Test
    fun withNoAccountsTheAddNewBillActionOpensTheAddStep() {
        val books = BillPaymentTest()
        books.accounts.clear()
        val keyStore = installKeyStore()
        try {
            WalletApiServer { path, request -> books.answer(path, request) }.use {
                val (_, host) = books.openBills()
                val home = host.childFragmentManager.primaryNavigationFragment as BlrsDashboardFragment
                waitFor { home.binding.tvTotalDue.text.isNotEmpty() }
                val action = home.binding.tvDueBillsAction.text.toString()
                Thread.sleep(600)
                home.binding.tvDueBillsAction.performClick()
                waitFor { host.childFragmentManager.primaryNavigationFragment is AddNewBillAccountFragment }
                println("No accounts: \"$action\" opens ${host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName}")
                assertEquals("Add new bill", action)
            }
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }
}
