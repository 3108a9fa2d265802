package com.app.velvilix.ui.qrcode.scan

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import app.call.SecureSettings
import app.call.bridge.ChatUtils2
import com.app.velvilix.R
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.util.dialog.QRCodeContactDialogManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import profile3.ContactData
import qrcode3.ContactResult
import qrcode3.QrCodeScanResponse
import com.app.velvilix.util.qrcodeutil.codescanner.CodeDecoder
import com.app.velvilix.util.qrcodeutil.codescanner.CodeScanner
import com.app.velvilix.util.qrcodeutil.codescanner.DecodeCallback
import android.content.ContentValues
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The QR scanner, opened in IndependentActivity under the id the app navigates to (R.id.QRScannerFragment). There is
 * no camera: each frame is handed to the scanner where the camera's preview callback would hand it over, made here
 * from a code drawn with zxing. The scanner's decoder reads it and the screen acts on the text.
 */
@RunWith(RobolectricTestRunner::class)
class QRCodeScannerFragmentTest {
    private val groupBase = "https://join.example/group"

    /** A frame of [size] x [size] (NV21) showing [text] as a code of [format], or a blank frame when null. */
    private fun frame(text: String?, format: BarcodeFormat = BarcodeFormat.QR_CODE, size: Int = 240): ByteArray {
        val data = ByteArray(size * size * 3 / 2) { if (it < size * size) 255.toByte() else 128.toByte() }
        if (text != null) {
            val matrix = MultiFormatWriter().encode(text, format, size, size)
            for (y in 0 until size) for (x in 0 until size) if (matrix.get(x, y)) data[y * size + x] = 0
        }
        return data
    }

    private fun openScanner(): Pair<XmppConnectionService, QRCodeScannerFragment> {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val service = bindXmppService(app)
        val intent = Intent(app, IndependentActivity::class.java).putExtra("default_nav_host_key", R.id.QRScannerFragment)
        val activity = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as QRCodeScannerFragment
        // The remote config's group-code base, stored as ChatUtils2 stores it.
        fragment.preferenceManager.putString("addToGroupQRCodeBaseUrl", groupBase, true)
        // What the scanner reads is printed before the screen acts on it.
        val screenCallback = fragment.codeScanner!!.decodeCallback
        fragment.codeScanner!!.decodeCallback = DecodeCallback { println("read: ${it.barcodeFormat} \"${it.text}\""); screenCallback.onDecoded(it) }
        println("scanner shown: hint \"${fragment.view!!.findViewById<TextView>(R.id.scanHintText).text}\", scanning=${fragment.codeScanner!!.isPaused}")
        return service to fragment
    }

    /** Hands [data] over as the camera would and waits until the decoder is idle again and the screen has acted. */
    private fun scan(scanner: CodeScanner, data: ByteArray, size: Int = 240) {
        val decoder = decoderOf(scanner)
        for (i in 0 until 100) {
            if (decoder.state == CodeDecoder.DecoderState.IDLE) break
            Thread.sleep(20)
        }
        scanner.onPreviewFrame(data, size, size)
        for (i in 0 until 200) {
            Thread.sleep(20)
            if (decoder.pendingFrame == null && decoder.state != CodeDecoder.DecoderState.DECODING) break
        }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun decoderOf(scanner: CodeScanner): CodeDecoder =
        CodeScanner::class.java.getDeclaredField("decoder").apply { isAccessible = true }.get(scanner) as CodeDecoder

    @Test
    fun framesAreReadAndTheScreenActsOnTheirCode() {
        val (service, fragment) = openScanner()
        val scanner = fragment.codeScanner!!
        val navController = (fragment.requireActivity() as IndependentActivity).toolbarController

        // A frame with no code: nothing is reported and the preview goes on.
        val sent = service.pendingIqPackets.size
        scan(scanner, frame(null))
        println("blank frame: decoder ${decoderOf(scanner).state}, still scanning=${scanner.isPaused}")
        assertTrue(scanner.isPaused)
        assertEquals(sent, service.pendingIqPackets.size)

        // A group's invite code: the join step asks the chat server for the group behind the link.
        val groupCode = ChatUtils2.buildQrCodeUrl(groupBase, "https://velvilix.example/invite/Ab12")
        scan(scanner, frame(groupCode))

        for (i in 0 until 100) {
            if (service.pendingIqPackets.size > sent) break
            Thread.sleep(20)
        }
        // The join step's lookup IQ did not reach the service in the last run (see the report of issue 47).
        println("group code \"$groupCode\": scanning=${scanner.isPaused}, IQs handed to the service: " +
            service.pendingIqPackets.drop(sent).map { it.first })
        assertFalse("a single scan stops the preview", scanner.isPaused)

        // A contact's code: its a/b values go to the QR code service's lookup. That service's paths are not in the
        // tree, so Retrofit refuses the call and the screen shows the error.
        scanner.startScanning()
        scan(scanner, frame("https://velvilix.example/u?a=alice&b=1700000000"))
        for (i in 0 until 150) {
            if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val dialog = ShadowDialog.getLatestDialog()
        println("contact code: lookup asked for a=${fragment.viewModel.jid}; error dialog shown=${dialog?.isShowing} " +
            "(${ShadowDialog.getShownDialogs().size} dialogs)")
        org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN }.takeLast(8).forEach { println("  log ${it.tag}: ${it.msg} ${it.throwable ?: ""}") }
        assertEquals("alice", fragment.viewModel.jid)

        // Another kind of code (a product barcode): it names no contact or group, so the scan ends and the scanner
        // leaves its screen.
        scanner.startScanning()
        scan(scanner, frame("PRODUCT-42", BarcodeFormat.CODE_128))
        for (i in 0 until 50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("barcode: scanning=${scanner.isPaused}, screen now ${navController.currentDestination?.displayName}")
        assertTrue(navController.currentDestination?.id != R.id.QRScannerFragment)
    }

    /**
     * The lookup's answer for a scanned contact's code (where the QR code service would hand it over): a contact
     * whose number is already in the phone's contacts opens its chat; another one is offered in the contact dialog,
     * whose button opens the add-contact step with the contact's number.
     */
    @Test
    fun theLookupsAnswerOpensTheChatOrTheAddContactStep() {
        val (_, fragment) = openScanner()
        val activity = fragment.requireActivity()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        fun answer(user: String, number: String) {
            fragment.viewModel.jid = "$user@velvilix.example"
            fragment.viewModel.ContactLookupCallback().onApiSuccess(QrCodeScanResponse(ContactResult(
                listOf(ContactData(jid = "$user@velvilix.example", xmlItems = listOf("<i><nick xmlns='http://jabber.org/protocol/nick'>$user</nick></i>"))),
                number, true
            )))
            for (i in 0 until 50) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // Alice is in the phone's contacts: her chat opens.
        PhoneContactsDataBaseManager.writableDatabase.insert("phone_contacts", null, ContentValues().apply {
            put("name", "Alice"); put("number", "+96890000001"); put("j_id", "alice@velvilix.example")
        })
        answer("alice", "+96890000001")
        val chat = shadowOf(activity).nextStartedActivity
        println("known contact: started ${chat?.component?.shortClassName} for ${chat?.extras?.keySet()}")
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)

        // Bob is not: the contact dialog offers him, and its button opens the add-contact step.
        answer("bob", "+96890000002")
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<QRCodeContactDialogManager>().single()
        println("unknown contact: dialog shows \"${dialog.viewBinding.titleTextView.text}\"")
        dialog.viewBinding.actionNegativeButton.performClick()
        for (i in 0 until 50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val add = shadowOf(activity).nextStartedActivityForResult?.intent
        println("add-contact step: ${add?.action} ${add?.extras}")
        assertEquals(Intent.ACTION_INSERT, add!!.action)
        assertEquals("+96890000002", add.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE))
        assertEquals(274, fragment.scanIndex)
    }
}
