package app.transfer.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.binding2.FragmentHomeBinding
import app.crypto2.RequestMapper
import app.di.AppComponent
import app.dialog.OtpDialog
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.pointApiAt
import com.app.velvilix.util.contactsync.ContactSyncServiceTest
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.WalletPinServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment
import com.galtero.sdk.databinding.ActivityTransactionDetailBinding
import com.galtero.sdk.databinding.ActivityTransactionListBinding
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import com.galtero.sdk.ui.transfer.activity.TransferActivity
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.Security
import java.time.Duration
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

/**
 * A wallet to wallet transfer as the wallet home starts it: the home's transfer action opens TransferActivity,
 * whose receiver step lists the recent receivers; picking one looks the number up and opens the confirm step,
 * where zero keeps continue off and an amount over the balance the home stored is refused; an amount within them
 * is sent, the local server asks for the PIN (412), the PIN dialog takes it, the transfer is sent again with it and
 * the result screen shows it; the wallet home then shows the new balance and the transfer in its list; its "see
 * all" opens the history (TransactionListActivity) with the transfer, whose row opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class LocalTransferTest {
    private val app = RuntimeEnvironment.getApplication() as VelvilixApp
    private val component = app.generatedComponent() as AppComponent
    private lateinit var home: HomeActivity
    private lateinit var fragment: HomeFragment
    private lateinit var homeViews: FragmentHomeBinding

    /** The Compose roots on screen. */
    private fun roots(): List<RootForTest> {
        val views = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }.get(it.getMethod("getInstance").invoke(null)) } as List<*>
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        return views.filterIsInstance<View>().flatMap { roots(it) }
    }

    /** The semantics nodes of the Compose roots on screen. */
    private fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The clickable node of the last [text] shown on one (a sheet's title may show the same text). */
    private fun button(text: String): SemanticsNode =
        nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.reversed().firstNotNullOf { found ->
            var n: SemanticsNode? = found
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            n
        }

    private fun click(text: String) {
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        button(text).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [amount] into the confirm step's amount field (its first text field). */
    private fun type(amount: String) {
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(amount))
        until { true }
    }

    /** Runs the main looper, its clock going on (the screens' frames and transitions), until [done]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun until(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Robolectric draws nothing, so a Compose root's remeasure scheduled by invalidate() (its draw) runs here.
            roots().forEach { it.measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out; shown: ${texts()}", done())
    }

    /** Opens the wallet home, waits for its balance and [transactions] listed, and returns the balance as shown. */
    private fun homeBalance(transactions: Int): String {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        val views = fragment.binding as FragmentHomeBinding
        this.home = home
        this.fragment = fragment
        homeViews = views
        waitFor { views.txtBalance.text.startsWith("AED") && views.rvTransactions.adapter?.itemCount == transactions }
        println("The wallet home shows ${views.txtBalance.text}, ${views.rvTransactions.adapter?.itemCount} transactions")
        return views.txtBalance.text.toString()
    }

    /** What the wallet stores at sign-in (DeviceLinkFlow) and from its balance. */
    private fun signIn() {
        val prefs = component.sdkPreferenceManager.get()
        prefs.setBearerToken("session")
        prefs.setBooleanPref("is_kyc_required", false)
        prefs.setPinVerified(true)
        prefs.getPreferences().edit().putString("feature_flags_settings", """{"p2pTransfer":{"enabled":true}}""").commit()
        prefs.setIntPref(1, "fund_transfer_min_limit")
        prefs.setIntPref(1000, "fund_transfer_max_limit")
        prefs.setSecureString("cp_user_type", "NORMAL")
    }

    /** The home's transfer cell (its services grid) opens TransferActivity. */
    private fun openTransfer(): TransferActivity {
        val grid = homeViews.rvServices
        waitFor { grid.adapter!!.itemCount > 0 }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        (0 until grid.childCount).map { grid.getChildAt(it) as android.widget.TextView }.single { it.text == "Transfer" }.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(TransferActivity::class.java, started).setup().get()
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
        val lookups = CopyOnWriteArrayList<Any?>()
        // The wallet's users the server knows by number; the wallet has sent to them before.
        val users = mapOf("+971501234567" to mapOf("id" to "u9", "name" to "Bobby", "phoneNumber" to "+971501234567"))
        fun encrypted(reply: Any) = gson.toJson(RequestMapper.toRequest(reply, aes))
        // The wallet server: the user's profile, the balance, the transfers made (newest first), the recent receivers,
        // a receiver looked up by number, and a transfer, which needs the account's PIN (else 412) and is paid from
        // the balance.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val sent = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val plain = if (sent.isEmpty()) "" else gson.fromJson(sent, String::class.java)
            val request = aes.decrypt(plain)?.takeIf { it.startsWith("{") }?.let { gson.fromJson(it, Map::class.java) } ?: emptyMap<Any, Any>()
            val (code, body) = when (path) {
                "/refresh" -> 200 to encrypted(mapOf("status" to true, "result" to mapOf("id" to "me", "nickname" to "Annie",
                    "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false)))
                "/fetchNoInput" -> 200 to encrypted(mapOf("status" to true, "result" to mapOf("walletBalance" to balance.toPlainString(), "currency" to "AED")))
                "/transaction" -> 200 to encrypted(mapOf("status" to true, "result" to mapOf("transaction" to
                    transfers.single { it["transactionId"] == gson.fromJson(sent, String::class.java) })))
                "/limitedList" -> 200 to encrypted(mapOf("status" to true, "result" to mapOf("usernames" to
                    users.values.take(plain.toInt()).map { mapOf("username" to it["name"], "phoneNumber" to it["phoneNumber"]) })))
                "/getCard" -> {
                    lookups += request["phoneNumber"]
                    users[request["phoneNumber"]]?.let { 200 to encrypted(mapOf("status" to true, "result" to it)) }
                        ?: (200 to encrypted(mapOf("status" to false, "message" to "No wallet for ${request["phoneNumber"]}")))
                }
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
            signIn()
            // The wallet home loads the profile and the balance, and stores the balance the transfer is checked against.
            assertEquals("AED 100.00", homeBalance(transactions = 0))

            val transfer = openTransfer()
            // Its receiver step lists the recent receivers; picking one looks the number up and opens the confirm step.
            until { "Bobby" in texts() }
            click("Bobby")
            until { "Enter amount" in texts() }
            println("Receiver step asked ${lookups.single()}; the confirm step shows ${texts()}")

            // Zero keeps continue off; an amount over the balance the home stored (100) is refused.
            type("0")
            val zeroEnabled = SemanticsProperties.Disabled !in button("Continue").config
            type("170")
            click("Continue")
            until { "Insufficient balance" in texts() }
            println("0: continue enabled $zeroEnabled; 170: the screen says \"Insufficient balance\"; sent ${requests.size}")
            assertFalse(zeroEnabled)
            assertEquals("nothing is sent for refused amounts", 0, requests.size)

            // An amount within them is sent; the server asks for the PIN, the PIN dialog takes it and it is sent again.
            type("40")
            click("Continue")
            until { ShadowDialog.getLatestDialog() is OtpDialog }
            println("Sent without a PIN: ${requests.single()["transferPin"]}; the PIN dialog shows")
            (ShadowDialog.getLatestDialog() as OtpDialog).findViewById<CustomOtpView>(R.id.otpView)!!.setText("1234")
            until { "T2-u9" in texts() }
            println("Result screen: ${texts()}; server balance $balance")
            assertEquals(listOf("", "1234"), requests.map { it["transferPin"] })
            assertEquals("40.00", requests.last()["amount"])
            assertTrue("AED 40.00" in texts() && "Bobby" in texts())
            assertEquals(BigDecimal("60.00"), balance)
            click("Done")
            assertTrue(transfer.isFinishing)
            assertEquals("AED 60.00", homeBalance(transactions = 1))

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

    /** [text] encrypted as the wallet server seals a single field (AES-GCM under the wallet's key, the IV first). */
    private fun seal(text: String): String {
        val iv = ByteArray(12).also { java.security.SecureRandom().nextBytes(it) }
        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(ByteArray(16) { 0x0f }, "AES"),
            javax.crypto.spec.GCMParameterSpec(128, iv))
        return String(iv + cipher.doFinal(text.toByteArray()), Charsets.ISO_8859_1)
    }

    /**
     * The wallet home's Scan QR opens the scanner (ScanAndPayFragment, the camera allowed); where the camera hands over a
     * decoded code, a code the server knows as a merchant's opens the payment to that merchant with the code's amount
     * (TransferActivity's confirm step), which is paid with the PIN, and the home shows the balance down; a code the
     * scanner read as no text shows the scanner's own "No QR code found".
     */
    @Test
    fun aScannedMerchantCodeIsPaidAndAnUnreadableOneRefused() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var balance = BigDecimal("100.00")
        val transfers = CopyOnWriteArrayList<Map<String, Any?>>()
        // The server's merchants by the text of their payment code: who is paid, how much and for what.
        val merchants = mapOf("pay:merchant/7" to listOf("m7", "Corner Cafe", "+971501112233", "25.00", "Two coffees"))
        fun ok(result: Any) = mapOf("status" to true, "result" to result)
        WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
                "/fetchNoInput" -> ok(mapOf("walletBalance" to balance.toPlainString(), "currency" to "AED"))
                "/getTransactions" -> ok(mapOf("count" to transfers.size, "transactions" to transfers.reversed()))
                "/getQrCode" -> merchants[request]?.let { (id, name, number, amount, note) ->
                    ok(mapOf("receiverId" to id, "userName" to seal(name), "contactNumber" to seal(number), "amount" to seal(amount), "note" to seal(note)))
                } ?: mapOf("status" to false, "message" to "Unknown code")
                "/submitTransfer" -> (request as Map<*, *>).let { sent ->
                    if (sent["transferPin"] != "1234") {
                        mapOf("httpCode" to 412, "code" to 1005, "message" to "Enter your PIN")
                    } else {
                        balance -= BigDecimal(sent["amount"] as String)
                        val id = "T${transfers.size + 1}-${sent["receiverId"]}"
                        transfers += mapOf("id" to id, "transactionId" to id, "type" to "P2P_TRANSFER", "status" to "SUCCESS",
                            "amount" to sent["amount"], "formattedAmount" to "AED ${sent["amount"]}", "note" to sent["comment"])
                        ok(mapOf("transactionId" to id))
                    }
                }
                else -> mapOf("httpCode" to 404)
            }
        }.use { server ->
            try {
                signIn()
                component.sdkPreferenceManager.get().getPreferences().edit()
                    .putString("feature_flags_settings", """{"p2pTransfer":{"enabled":true},"scanAndPay":{"enabled":true}}""").commit()
                homeBalance(transactions = 0)
                val grid = homeViews.rvServices
                waitFor { grid.adapter!!.itemCount > 0 }
                grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                grid.layout(0, 0, 1080, 1920)
                Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
                (0 until grid.childCount).map { grid.getChildAt(it) as android.widget.TextView }.single { it.text == "Scan QR" }.performClick()
                val host = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
                waitFor { host.childFragmentManager.primaryNavigationFragment is ScanAndPayFragment }
                val scanner = host.childFragmentManager.primaryNavigationFragment as ScanAndPayFragment
                // Where the camera hands over what it decoded: the scanner's decode callback.
                val decoded = com.budiyev.android.codescanner.CodeScanner::class.java.getDeclaredField("decodeCallback")
                    .apply { isAccessible = true }.get(scanner.codeScanner!!) as com.budiyev.android.codescanner.DecodeCallback
                println("Scan QR opens ${scanner.javaClass.simpleName}; the camera decodes \"pay:merchant/7\"")
                decoded.onDecoded("pay:merchant/7")
                waitFor { shadowOf(home).peekNextStartedActivity() != null }
                val started = shadowOf(home).nextStartedActivity
                println("It opens ${started.component?.shortClassName} for ${started.getStringExtra("extra_user_name")} " +
                    "(${started.getStringExtra("extra_receiver_id")}), AED ${started.getStringExtra("transferAmount")}, \"${started.getStringExtra("transferNote")}\"")
                assertEquals(TransferActivity::class.java.name, started.component?.className)
                assertEquals("m7", started.getStringExtra("extra_receiver_id"))
                val transfer = Robolectric.buildActivity(TransferActivity::class.java, started).setup().get()
                until { "Corner Cafe" in texts() && "Continue" in texts() }
                println("The payment shows ${texts()}")
                click("Continue")
                until { ShadowDialog.getLatestDialog() is OtpDialog }
                (ShadowDialog.getLatestDialog() as OtpDialog).findViewById<CustomOtpView>(R.id.otpView)!!.setText("1234")
                until { "T1-m7" in texts() }
                click("Done")
                assertTrue(transfer.isFinishing)
                assertEquals("AED 75.00", homeBalance(transactions = 1))
                assertEquals(listOf("/getQrCode"), server.paths.filter { it == "/getQrCode" })

                // A code the scanner read as no text.
                decoded.onDecoded("")
                waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !is OtpDialog }
                val shown = ShadowDialog.getLatestDialog().window!!.decorView.let { root ->
                    fun all(v: View): List<String> = (v as? android.widget.TextView)?.let { listOf(it.text.toString()) }
                        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList()
                    all(root).filter { it.isNotEmpty() }
                }
                println("An unreadable code shows $shown; the server was asked ${server.paths.count { it == "/getQrCode" }} time(s)")
                assertTrue("No QR code found" in shown)
                assertEquals(1, server.paths.count { it == "/getQrCode" })
            } finally {
                Security.removeProvider(keyStore.name)
            }
        }
    }

    /** A PNG of the QR code of [text], Base64-encoded as the wallet server sends a code's image. */
    private fun qrPng(text: String): String {
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 120, 120)
        val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        return java.util.Base64.getEncoder().encodeToString(png)
    }

    /**
     * The wallet home's My QR (in View more) shows the wallet's own code; its Request amount asks for an amount and a
     * note, and Request payment has the server make a request code for them (ApiHolder.submit), which the request sheet
     * shows with the amount. The sheet's Share sends the wallet's own code as an image.
     */
    @Test
    fun myQrMakesARequestCodeForAnAmountAndSharesIt() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val requests = CopyOnWriteArrayList<Map<*, *>>()
        fun ok(result: Any) = mapOf("status" to true, "result" to result)
        WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/refresh" -> ok(mapOf("id" to "me", "name" to "Annie Lee", "nickname" to "Annie", "phoneNumber" to "+971500000000",
                    "isPinConfigured" to true, "isKycRequired" to false, "QRCode" to qrPng("pay:wallet/me")))
                "/fetchNoInput" -> ok(mapOf("walletBalance" to "100.00", "currency" to "AED"))
                "/getTransactions" -> ok(mapOf("count" to 0, "transactions" to emptyList<Any>()))
                // A request code for the amount and note sent, and its pay link.
                "/submit" -> (request as Map<*, *>).let { sent ->
                    requests += sent
                    val code = "pay:wallet/me?amount=${sent["amount"]}&note=${sent["notes"]}"
                    ok(mapOf("code" to qrPng(code), "link" to "https://pay.example/$code"))
                }
                else -> mapOf("httpCode" to 404)
            }
        }.use {
            try {
                signIn()
                component.sdkPreferenceManager.get().getPreferences().edit()
                    .putString("feature_flags_settings", """{"p2pTransfer":{"enabled":true},"scanAndPay":{"enabled":true}}""").commit()
                homeBalance(transactions = 0)
                val grid = homeViews.rvServices
                fun tapCell(label: String) {
                    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    grid.layout(0, 0, 1080, 1920)
                    Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
                    (0 until grid.childCount).map { grid.getChildAt(it) as android.widget.TextView }.single { it.text == label }.performClick()
                }
                waitFor { grid.adapter!!.itemCount > 0 }
                tapCell("View more")
                waitFor { grid.adapter!!.itemCount == 12 }
                tapCell("My QR")
                until { "Request amount" in texts() }
                println("My QR shows ${texts()}")
                // Its Share sends the wallet's own code as an image.
                click("Share")
                until { shadowOf(home).peekNextStartedActivity() != null }
                @Suppress("DEPRECATION") val shared = shadowOf(home).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
                println("Share sends ${shared.action} ${shared.type}")
                assertEquals(android.content.Intent.ACTION_SEND, shared.action)
                assertEquals("image/*", shared.type)
                click("Request amount")
                until { "Enter note" in texts() }
                type("40")
                nodes().filter { SemanticsActions.SetText in it.config }[1].config[SemanticsActions.SetText].action!!(AnnotatedString("Lunch"))
                until { true }
                click("Request payment")
                // The Save image button shows its content (iconTitleColumn), whose default title is the pinned
                // string 0x7f15047b, named network_settings after another version's use.
                until { "Network settings" in texts() }
                println("Sent ${requests.single()}; the request sheet shows ${texts()}")
                assertEquals("40.00", requests.single()["amount"])
                assertEquals("Lunch", requests.single()["notes"])
                assertTrue("AED 40.00" in texts() && "Lunch" in texts() && "Annie Lee" in texts())
                assertEquals("https://pay.example/pay:wallet/me?amount=40.00&note=Lunch",
                    component.sdkPreferenceManager.get().getSecureString("qr_code_link"))

                // Its Save image writes the code into a PDF (createQrPdf) on the framework's PdfDocument, which Robolectric
                // does not implement (its document is born closed), so the test stops at the sheet.
            } finally {
                Security.removeProvider(keyStore.name)
            }
        }
    }

    /**
     * The receiver step's contacts icon opens the phone's contacts (the permission granted); picking one whose number
     * has a wallet looks it up and opens the confirm step for the server's user.
     */
    @Test
    fun contactWithAWalletOpensTheConfirmStep() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        ContactSyncServiceTest.PhoneBook.rows = listOf(arrayOf("Carol", "050 765 4321", "1", "0"), arrayOf("Dave", "050 111 2222", "1", "0"))
        Robolectric.setupContentProvider(ContactSyncServiceTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val wallets = mapOf("+971507654321" to mapOf("id" to "u7", "name" to "Carol Ahmed", "phoneNumber" to "+971507654321"))
        val lookups = CopyOnWriteArrayList<Any?>()
        fun ok(result: Any) = mapOf("status" to true, "result" to result)
        WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
                "/fetchNoInput" -> ok(mapOf("walletBalance" to "100.00", "currency" to "AED"))
                "/getTransactions" -> ok(mapOf("count" to 0, "transactions" to emptyList<Any>()))
                "/limitedList" -> ok(mapOf("usernames" to emptyList<Any>()))
                "/getCard" -> (request as Map<*, *>)["phoneNumber"].let { number ->
                    lookups += number
                    wallets[number]?.let { ok(it) } ?: mapOf("status" to false, "message" to "No wallet for $number")
                }
                else -> mapOf("httpCode" to 404)
            }
        }.use {
            try {
                signIn()
                homeBalance(transactions = 0)
                openTransfer()
                until { nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } }
                Thread.sleep(600)
                var icon: SemanticsNode? = nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
                while (icon!!.config.getOrNull(SemanticsActions.OnClick) == null) icon = icon.parent
                icon.config[SemanticsActions.OnClick].action!!.invoke()
                until { "Dave" in texts() }
                println("Contacts screen: ${texts()}")
                click("Carol")
                until { "Enter amount" in texts() }
                println("Looked up $lookups; the confirm step shows ${texts()}")
                assertEquals(listOf("+971507654321"), lookups)
                assertTrue("Carol Ahmed" in texts())
            } finally {
                Security.removeProvider(keyStore.name)
            }
        }
    }

    /**
     * A local number typed on the receiver step without its leading zero but with spaces ("50 123 4567") is looked up
     * as +971501234567, and the confirm step opens for the server's user.
     */
    @Test
    fun aTypedNumberWithSpacesIsLookedUpInItsFullForm() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val lookups = CopyOnWriteArrayList<Any?>()
        fun ok(result: Any) = mapOf("status" to true, "result" to result)
        WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
                "/fetchNoInput" -> ok(mapOf("walletBalance" to "100.00", "currency" to "AED"))
                "/getTransactions" -> ok(mapOf("count" to 0, "transactions" to emptyList<Any>()))
                "/limitedList" -> ok(mapOf("usernames" to emptyList<Any>()))
                "/getCard" -> (request as Map<*, *>)["phoneNumber"].let { number ->
                    lookups += number
                    if (number == "+971501234567") ok(mapOf("id" to "u9", "name" to "Bobby", "phoneNumber" to number))
                    else mapOf("status" to false, "message" to "No wallet for $number")
                }
                else -> mapOf("httpCode" to 404)
            }
        }.use {
            try {
                signIn()
                homeBalance(transactions = 0)
                openTransfer()
                until { nodes().any { SemanticsActions.SetText in it.config } }
                type("50 123 4567")
                until { SemanticsProperties.Disabled !in button("Import Contacts").config }
                click("Import Contacts")
                until { "Enter amount" in texts() }
                println("Typed \"50 123 4567\": looked up $lookups; the confirm step shows ${texts()}")
                assertEquals(listOf("+971501234567"), lookups)
                assertTrue("Bobby" in texts())
            } finally {
                Security.removeProvider(keyStore.name)
            }
        }
    }

    /** A contact with no wallet (the server's 1011) opens the invite screen, whose "Send invite" sends the invite. */
    @Test
    fun aNumberWithNoWalletOpensTheInviteScreenWhichSendsTheInvite() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        ContactSyncServiceTest.PhoneBook.rows = listOf(arrayOf("Erin", "050 222 3333", "1", "0"))
        Robolectric.setupContentProvider(ContactSyncServiceTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val invites = CopyOnWriteArrayList<Any?>()
        fun ok(result: Any) = mapOf("status" to true, "result" to result)
        WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
                "/fetchNoInput" -> ok(mapOf("walletBalance" to "100.00", "currency" to "AED"))
                "/getTransactions" -> ok(mapOf("count" to 0, "transactions" to emptyList<Any>()))
                "/limitedList" -> ok(mapOf("usernames" to emptyList<Any>()))
                // No number has a wallet here.
                "/getCard" -> mapOf("httpCode" to 400, "code" to 1011, "message" to "No wallet for ${(request as Map<*, *>)["phoneNumber"]}")
                "/user/user/invite" -> (request as Map<*, *>)["phoneNumber"].let { invites += it; mapOf("status" to true, "message" to "Invited $it") }
                else -> mapOf("httpCode" to 404)
            }
        }.use {
            try {
                signIn()
                homeBalance(transactions = 0)
                val transfer = openTransfer()
                until { nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } }
                Thread.sleep(600)
                var icon: SemanticsNode? = nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
                while (icon!!.config.getOrNull(SemanticsActions.OnClick) == null) icon = icon.parent
                icon.config[SemanticsActions.OnClick].action!!.invoke()
                until { "Erin" in texts() }
                click("Erin")
                until { "Send invite" in texts() }
                println("Erin has no wallet: the invite screen shows ${texts()}")
                assertTrue("+971502223333" in texts())
                // The share button (named network_settings in the resources) shares the invite text through a chooser.
                click("Network settings")
                val shared = shadowOf(transfer).nextStartedActivity
                val text = shared.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT)
                println("Share: ${shared.action} of \"$text\"")
                assertEquals(Intent.ACTION_CHOOSER, shared.action)
                click("Send invite")
                until { "Sms sent success" in texts() }
                println("Send invite: the server got invites for $invites; the screen says ${texts()}")
                assertEquals(listOf("+971502223333"), invites)
            } finally {
                Security.removeProvider(keyStore.name)
            }
        }
    }
}
