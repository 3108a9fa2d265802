package com.galtero.sdk.ui.cytaTra

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.binding2.FragmentHomeBinding
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.navigation.HomeActivity
import java.security.Security
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.WalletTypesBinding
import com.galtero.sdk.R
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy.CytaTraPolicyFragment
import com.galtero.sdk.databinding.FragmentCytaTraBinding
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog
import com.galtero.sdk.ui.fragments.profile.saveScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The wallet home's CytaTra action (HomeCytaTraAction) opens CytaTraActivity: its nav host starts on the wallet
 * types, which it loads from the local server and lists; the upgrades from there.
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

    /** The wallet home, its services grid shown (View more tapped), as the local server answers it. */
    private fun openHomeGrid(): Pair<HomeActivity, RecyclerView> {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
        prefs.setBearerToken("session")
        prefs.setBooleanPref("is_kyc_required", false)
        prefs.setPinVerified(true)
        prefs.getPreferences().edit().putString("feature_flags_settings", """{"cytaTra":{"enabled":true}}""").commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.findFragmentById(com.app.velvilix.R.id.home_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        val grid = (fragment.binding as FragmentHomeBinding).rvServices
        waitFor { grid.adapter!!.itemCount > 0 }
        tapCell(grid, "View more")
        waitFor { grid.adapter!!.itemCount == 12 }
        return home to grid
    }

    private fun tapCell(grid: RecyclerView, label: String) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.single { it.text == label }.performClick()
    }

    /** Taps [view] and lets the app answer, the debounce between taps kept. */
    private fun tap(view: View) {
        Thread.sleep(600)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the dialog on top (or of [dialog]). */
    private fun dialogTexts(dialog: android.app.Dialog? = ShadowDialog.getLatestDialog()): List<String> {
        fun all(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList()
        return dialog?.window?.decorView?.let { all(it) }.orEmpty().filter { it.isNotEmpty() }
    }

    /**
     * Upgrade wallet (the home's services grid) opens the wallet types; Premium's Select opens the bank sheet with the
     * banks the server lists (PaymentApi.logout); picking one registers the customer (PaymentApi.reloadData) and links
     * the bank through Lean for that customer; the bank's login done (the Lean SDK's stand-in plays it), the server
     * finalizes (submitFinalize) and the wallet types show the upgrade's result.
     */
    @Test
    fun premiumPicksABankAndShowsTheResult() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val customers = mutableListOf<String>()
        fun ok(result: Any) = mapOf("status" to true, "result" to result)
        WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "phoneNumber" to "+971500000000", "isPinConfigured" to true,
                    "isKycRequired" to false, "wallet" to mapOf("type" to "STANDARD")))
                "/fetchNoInput" -> ok(mapOf("walletBalance" to "100.00", "currency" to "AED"))
                "/getTransactions" -> ok(mapOf("count" to 0, "transactions" to emptyList<Any>()))
                "/fetchOther" -> ok(mapOf("walletChanges" to emptyMap<String, Any>(), "walletTypes" to walletTypes.map { (type, name) ->
                    mapOf("type" to type, "name" to name, "fields" to listOf(mapOf("title" to "Limit", "subtitle" to "AED 5,000")))
                }))
                "/logout" -> ok(mapOf("banks" to listOf(mapOf("identifier" to "ENBD", "name" to "Emirates Bank"), mapOf("identifier" to "FAB", "name" to "First Bank"))))
                "/reloadData" -> ok(mapOf("customerId" to "cust-${customers.size + 1}", "paymentDestinationId" to "dest-1").also { customers += it["customerId"]!! })
                "/requestInvite" -> ok(mapOf("token" to "lean-token", "accessToken" to "lean-access", "leanApp" to mapOf("appId" to "lean-app")))
                "/submitFinalize" -> mapOf("status" to true, "message" to "Bank ${(request as Map<*, *>)["bankIdentifier"]} noted")
                else -> mapOf("status" to false, "message" to "Unknown call $path")
            }
        }.use { server ->
            try {
                val (home, grid) = openHomeGrid()
                tapCell(grid, "Upgrade wallet")
                val started = shadowOf(home).nextStartedActivity
                assertEquals(CytaTraActivity::class.java.name, started.component?.className)
                val activity = Robolectric.buildActivity(CytaTraActivity::class.java, started).setup().get()
                val host = activity.supportFragmentManager.fragments.single()
                val types = host.childFragmentManager.primaryNavigationFragment as WalletTypesFragment
                val list = (types.binding as WalletTypesBinding).recyclerView
                waitFor { (list.adapter?.itemCount ?: 0) == 2 }
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
                shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                    ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
                val premium = (0 until list.childCount).map { list.getChildAt(it) }
                    .single { it.findViewById<TextView>(R.id.titleText).text == "Premium Wallet" }
                tap(premium.findViewById(R.id.selectButton))
                val sheet = types.childFragmentManager.findFragmentByTag("Bank Sheet") as BankSelectionBottomSheet
                val banks = sheet.viewDataBinding.recyclerView
                waitFor { (banks.adapter?.itemCount ?: 0) == 2 }
                banks.measure(0, 0); banks.layout(0, 0, 1000, 2000)
                val names = (0 until banks.childCount).map { banks.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
                println("Premium's Select shows the banks $names")
                sheet.dialog!!.window!!.decorView.let { root -> // the sheet's screenshot (with -Drobolectric.graphicsMode=NATIVE)
                    val png = android.graphics.Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
                    root.draw(android.graphics.Canvas(png))
                    java.io.File("target").mkdirs()
                    java.io.File("target/wallet-bank-sheet.png").outputStream().use { png.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
                }
                tap(banks.getChildAt(1))
                waitFor { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
                org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                // The result's sheet, under the loading of the wallet types that it asks for again.
                fun result() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { dialogTexts(it) }.firstOrNull { "Your wallet is activated" in it }
                waitFor { server.paths.contains("/submitFinalize") && result() != null }
                println("Picking First Bank asks ${server.paths.drop(server.paths.indexOf("/logout"))}; the screen shows ${result()}")
                assertEquals(listOf("Emirates Bank", "First Bank"), names)
                assertEquals(listOf("/logout", "/reloadData", "/requestInvite", "/submitFinalize"), server.paths.drop(server.paths.indexOf("/logout")).filter { it != "/fetchOther" })
                assertEquals("FAB", types.pendingWalletType)
            } finally {
                Security.removeProvider(keyStore.name)
            }
        }
    }

    /**
     * Infinite's Select opens its form; the two fields typed and one document of each kind picked from the gallery
     * (the photo picker hands back a content uri whose picture the test makes) are uploaded; Continue opens the policy, and its Submit, once
     * the page has loaded and the box is ticked, sends the upgrade with the uploaded documents; the wallet types show
     * the server's answer.
     */
    @Test
    fun infiniteUploadsTheDocumentsAndShowsTheNewWalletType() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        fun ok(result: Any) = mapOf("status" to true, "result" to result)
        val types = walletTypes + ("INFINITE" to "infinite wallet")
        WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/refresh" -> ok(mapOf("id" to "me", "nickname" to "Annie", "phoneNumber" to "+971500000000", "isPinConfigured" to true,
                    "isKycRequired" to false, "wallet" to mapOf("type" to "STANDARD")))
                "/fetchNoInput" -> ok(mapOf("walletBalance" to "100.00", "currency" to "AED"))
                "/getTransactions" -> ok(mapOf("count" to 0, "transactions" to emptyList<Any>()))
                "/fetchOther" -> ok(mapOf("walletChanges" to emptyMap<String, Any>(), "walletTypes" to types.map { (type, name) ->
                    mapOf("type" to type, "name" to name, "fields" to listOf(mapOf("title" to "Limit", "subtitle" to "AED 5,000")))
                }))
                // A document is kept under a name made from the file it carries.
                "/uploadDocument" -> ok(mapOf("uri" to "doc-$request"))
                "/submitUpgrade" -> (request as Map<*, *>).let {
                    mapOf("status" to true, "message" to "${it["wallet_type"]} for ${it["bank_code"]} ${it["bank_acc_number"]} with ${it["bank_statement_docs"]} and ${it["bank_stamped_salary_docs"]}")
                }
                else -> mapOf("status" to false, "message" to "Unknown call $path")
            }
        }.use { server ->
            try {
                val (home, grid) = openHomeGrid()
                tapCell(grid, "Upgrade wallet")
                val activity = Robolectric.buildActivity(CytaTraActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
                val host = activity.supportFragmentManager.fragments.single()
                val list = ((host.childFragmentManager.primaryNavigationFragment as WalletTypesFragment).binding as WalletTypesBinding).recyclerView
                waitFor { (list.adapter?.itemCount ?: 0) == 3 }
                list.measure(0, 0); list.layout(0, 0, 1000, 3000)
                val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
                shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                    ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
                tap((0 until list.childCount).map { list.getChildAt(it) }
                    .single { it.findViewById<TextView>(R.id.titleText).text == "Infinite Wallet" }.findViewById(R.id.selectButton))
                waitFor { host.childFragmentManager.primaryNavigationFragment is CytaTraFragment }
                val form = host.childFragmentManager.primaryNavigationFragment as CytaTraFragment
                val views = form.binding as FragmentCytaTraBinding
                views.firstRequiredField.setText("ENBD")
                views.secondRequiredField.setText("12345678")
                // Each upload button opens the picker; its gallery hands back a picture the test writes.
                for ((button, name) in listOf(views.bankStatementUploadButton to "statement.png", views.salaryCertificateUploadButton to "salary.png")) {
                    tap(button)
                    val picker = activity.supportFragmentManager.findFragmentByTag("image_picker_bottom_sheet") as BaseImagePickerDialog
                    tap(picker.dialog!!.findViewById(R.id.tvGallery))
                    val picture = java.io.ByteArrayOutputStream().also {
                        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
                    }.toByteArray()
                    val uri = android.net.Uri.parse("content://com.android.providers.media.photopicker/media/$name")
                    shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { picture.inputStream() }
                    shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
                        Intent().setData(uri))
                    waitFor { server.paths.count { it == "/uploadDocument" } == (if (name == "statement.png") 1 else 2) &&
                        (form.bankStatementItems + form.salaryCertificateItems).none { it.imageName.isNullOrEmpty() } }
                }
                println("Uploaded: statements ${form.bankStatementItems.map { it.imageName }}, salary ${form.salaryCertificateItems.map { it.imageName }}; continue enabled ${views.continueButton.isEnabled}")
                saveScreen(activity, "target/wallet-infinite-form.png")
                tap(views.continueButton)
                val policy = form.childFragmentManager.findFragmentByTag("Upgrade_Wallet_Fragment") as CytaTraPolicyFragment
                val sheet = policy.viewDataBinding
                // The policy page loaded: the web view tells its client, which shows Submit (Robolectric's
                // performSuccessfulPageLoadClientCallbacks only plays a later load, not the one already asked for).
                shadowOf(sheet.webView).webViewClient.onPageFinished(sheet.webView, shadowOf(sheet.webView).lastLoadedUrl)
                // The sheet lays out the Submit it now shows before the finger goes to it.
                shadowOf(Looper.getMainLooper()).idle()
                tap(sheet.checkBox)
                assertTrue("Submit is shown with a size", sheet.btnSubmit.isShown && sheet.btnSubmit.width > 0 && sheet.btnSubmit.height > 0)
                tap(sheet.btnSubmit)
                // The texts of the sheets and dialogs showing.
                fun shown(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { d ->
                    fun all(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
                        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList()
                    d.window?.decorView?.let { all(it) }.orEmpty().filter { it.isNotEmpty() }
                }
                waitFor { server.paths.contains("/submitUpgrade") && shown().any { it.startsWith("INFINITE") } }
                println("Submit sends the upgrade; the wallet types show ${shown()}")
                val docs = (form.bankStatementItems + form.salaryCertificateItems).map { "[${it.imageName}]" }
                assertTrue(shown().contains("INFINITE for ENBD 12345678 with ${docs[0]} and ${docs[1]}"))
                assertTrue(host.childFragmentManager.primaryNavigationFragment is WalletTypesFragment)
            } finally {
                Security.removeProvider(keyStore.name)
            }
        }
    }
}
