package app.transfer.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import app.auth.gate.AuthGate
import app.binding2.FragmentHomeBinding
import app.crypto2.RequestMapper
import app.di.AppComponent
import app.dialog.OtpDialog
import app.sdk.SdkConfigHolder
import app.text.UiText
import app.transfer.ui2.TransferWalletViewModel
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.pointApiAt
import com.galtero.sdk.ui.authentication.WalletPinServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.databinding.ActivityTransactionDetailBinding
import com.galtero.sdk.databinding.ActivityTransactionListBinding
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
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
import payment.usecase.StringParamsUseCase
import sdkdata.SdkRepository

/**
 * A wallet to wallet transfer from its confirm screen (ConfirmLocalTransferRoute): the proceed button's limit check
 * (LimitCheckAction) refuses an amount over the balance the wallet home stored, and a zero amount (the button stays off and the
 * minimum limit refuses it); an amount within them is sent, the local server asks for the PIN (412), the PIN dialog
 * takes it, the transfer is sent again with it and the screen goes on to the result route with the transaction;
 * the wallet home then shows the new balance and the transfer in its list; its "see all" opens the history
 * (TransactionListActivity) with the transfer, whose row opens its detail (TransactionDetailActivity).
 */
@RunWith(RobolectricTestRunner::class)
class LocalTransferTest {
    private val app = RuntimeEnvironment.getApplication() as VelvilixApp
    private val component = app.generatedComponent() as AppComponent
    private lateinit var home: HomeActivity
    private lateinit var homeViews: FragmentHomeBinding

    /** Opens the wallet home, waits for its balance and [transactions] listed, and returns the balance as shown. */
    private fun homeBalance(transactions: Int): String {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        val views = fragment.binding as FragmentHomeBinding
        this.home = home
        homeViews = views
        waitFor { views.txtBalance.text.startsWith("AED") && views.rvTransactions.adapter?.itemCount == transactions }
        println("The wallet home shows ${views.txtBalance.text}, ${views.rvTransactions.adapter?.itemCount} transactions")
        return views.txtBalance.text.toString()
    }

    @Test
    fun transferIsCheckedThenSentWithThePin() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val aes = WalletPinServer.useWalletKey("0f".repeat(16))
        val gson = Gson()
        var balance = BigDecimal("100.00")
        val requests = CopyOnWriteArrayList<Map<*, *>>()
        val transfers = CopyOnWriteArrayList<Map<String, Any?>>()
        fun encrypted(reply: Any) = gson.toJson(RequestMapper.toRequest(reply, aes))
        // The wallet server: the user's profile, the balance, the transfers made (newest first), and a transfer,
        // which needs the account's PIN (else 412) and is paid from the balance.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val sent = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = if (sent.isEmpty()) emptyMap<Any, Any>() else gson.fromJson(aes.decrypt(gson.fromJson(sent, String::class.java)), Map::class.java)
            val (code, body) = when (path) {
                "/refresh" -> 200 to encrypted(mapOf("status" to true, "result" to mapOf("id" to "me", "nickname" to "Annie",
                    "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false)))
                "/fetchNoInput" -> 200 to encrypted(mapOf("status" to true, "result" to mapOf("walletBalance" to balance.toPlainString(), "currency" to "AED")))
                "/transaction" -> 200 to encrypted(mapOf("status" to true, "result" to mapOf("transaction" to
                    transfers.single { it["transactionId"] == gson.fromJson(sent, String::class.java) })))
                "/getTransactions" -> 200 to encrypted(mapOf("status" to true, "result" to mapOf("count" to transfers.size, "transactions" to transfers.reversed())))
                "/submitTransfer" -> {
                    requests += request
                    val amount = BigDecimal(request["amount"] as String)
                    when {
                        request["transferPin"] != "1234" -> 412 to RequestMapper.toRequest(mapOf("code" to 1005, "message" to "Enter your PIN"), aes)
                        amount > balance -> 200 to encrypted(mapOf("status" to false, "message" to "Insufficient balance"))
                        else -> {
                            balance -= amount
                            val id = "T${requests.size}-${request["receiverId"]}"
                            transfers += mapOf("id" to id, "transactionId" to id, "type" to "P2P_TRANSFER", "status" to "SUCCESS",
                                "amount" to request["amount"], "formattedAmount" to "AED ${request["amount"]}", "note" to request["comment"])
                            200 to encrypted(mapOf("status" to true, "message" to "", "result" to mapOf("transactionId" to id)))
                        }
                    }
                }
                else -> 404 to ""
            }
            println("Server: $path $request -> $code, balance $balance")
            val bytes = body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            pointApiAt(server.address)
            val prefs = component.sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setBooleanPref("is_kyc_required", false)
            prefs.setPinVerified(true)
            // What the wallet stores at sign-in (DeviceLinkFlow) and from its balance.
            prefs.setIntPref(1, "fund_transfer_min_limit")
            prefs.setIntPref(1000, "fund_transfer_max_limit")
            prefs.setSecureString("cp_user_type", "NORMAL")
            // The wallet home loads the profile and the balance, and stores the balance the transfer is checked against.
            assertEquals("AED 100.00", homeBalance(transactions = 0))

            // The confirm screen for a contact picked on the transfer screen (a manual transfer).
            val route = ConfirmLocalTransferRoute("u9", "Bobby", "+971501234567", null, null, "", null)
            val viewModel = TransferWalletViewModel(app,
                StringParamsUseCase(SdkConfigHolder(component.retrofit.get().create(SdkRepository::class.java), component.sdkGradleUtil.get())),
                prefs, aes, AuthGate(prefs, component.dialogManager.get(), component.biometricManager.get()),
                SavedStateHandle(mapOf("receiverId" to route.receiverId, "name" to route.name, "phoneNumber" to route.phoneNumber,
                    "imageUrl" to null, "transferAmount" to null, "transferNote" to "", "qrCodeId" to null)))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val navController = NavController(activity).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(startDestination = route) {
                    composable<ConfirmLocalTransferRoute> {}
                    composable<LocalTransferStatusRoute> {}
                }
            }
            RouteCollector(viewModel.viewModelScope, viewModel, navController, activity).collect()
            val amount = FieldUpdater(viewModel, 0)
            val proceed = LimitCheckAction(viewModel, 0)

            amount("40")
            proceed()
            waitFor { ShadowDialog.getLatestDialog() is OtpDialog }
            println("Sent without a PIN: ${requests.single()["transferPin"]}; the PIN dialog shows")
            (ShadowDialog.getLatestDialog() as OtpDialog).findViewById<CustomOtpView>(R.id.otpView)!!.setText("1234")
            waitFor { navController.currentDestination?.hasRoute<LocalTransferStatusRoute>() == true }
            val status = navController.currentBackStackEntry!!.toRoute<LocalTransferStatusRoute>()
            println("Result screen: $status; server balance $balance")
            assertEquals(listOf("", "1234"), requests.map { it["transferPin"] })
            assertEquals("40.00", requests.last()["amount"])
            assertEquals("T2-u9", status.transactionId)
            assertEquals("40", status.transferAmount)
            assertEquals("Bobby", status.userName)
            assertEquals(BigDecimal("60.00"), balance)
            assertEquals("AED 60.00", homeBalance(transactions = 1))

            // Over the balance the home stored (60), and zero.
            amount("70")
            proceed()
            val overBalance = (viewModel.state.value.error as UiText.Raw).value
            amount("0")
            val zeroEnabled = viewModel.state.value.isTransferEnabled
            proceed()
            val zero = (viewModel.state.value.error as UiText.Raw).value
            shadowOf(Looper.getMainLooper()).idle()
            println("70 over the stored balance of 60: \"$overBalance\"; 0: button enabled $zeroEnabled, \"$zero\"; sent ${requests.size - 2} more")
            assertEquals("Insufficient balance", overBalance)
            assertFalse(zeroEnabled)
            assertEquals("The minimum transfer amount is AED 1", zero)
            assertEquals("nothing more is sent for refused amounts", 2, requests.size)

            // The home's "see all" opens the history, and the transfer's row there its detail.
            Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
            homeViews.txtSeeAll.performClick()
            val history = Robolectric.buildActivity(TransactionListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val list = (history.binding as ActivityTransactionListBinding).rvTransactions
            waitFor { list.adapter?.itemCount == 1 }
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            println("History: ${list.adapter?.itemCount} transaction, row \"${row.findViewById<android.widget.TextView>(R.id.tvAmount).text}\"")
            Thread.sleep(600)
            row.performClick()
            val opened = shadowOf(history).nextStartedActivity
            val detail = Robolectric.buildActivity(TransactionDetailActivity::class.java, opened).setup().get()
            val shown = detail.binding as ActivityTransactionDetailBinding
            waitFor { shown.tvAmount.text.isNotEmpty() }
            println("Detail of ${opened.getStringExtra("extra_transaction_id")}: ${shown.tvAmount.text}, ${shown.tvStatus.text}, \"${shown.tvDescription.text}\"")
            assertEquals("T2-u9", opened.getStringExtra("extra_transaction_id"))
            assertEquals("AED 40.00", shown.tvAmount.text.toString())
            assertEquals("SUCCESS", shown.tvStatus.text.toString())
        } finally {
            server.stop(0)
            Security.removeProvider(keyStore.name)
        }
    }
}
