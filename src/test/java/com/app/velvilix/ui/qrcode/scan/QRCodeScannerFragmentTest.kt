package com.app.velvilix.ui.qrcode.scan

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.ContactsContract
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.call.SecureSettings
import app.call.bridge.ChatUtils2
import com.app.velvilix.R
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.entities.GroupInviteLinkInfo
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.MucLightRooms
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.qrcode.QrCodeServer
import com.app.velvilix.ui.qrcode.QrCodeServer.Companion.until
import com.app.velvilix.util.dialog.QRCodeContactDialogManager
import com.app.velvilix.util.qrcodeutil.codescanner.CodeDecoder
import com.app.velvilix.util.qrcodeutil.codescanner.CodeScanner
import com.app.velvilix.util.qrcodeutil.codescanner.DecodeCallback
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
 * from a code drawn with zxing. The scanner's decoder reads it and the screen acts on the text; a contact's code is
 * looked up at the QR code service (a local server, QrCodeServer), a group's at the chat server (ChatServer).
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

    private fun openScanner(
        service: XmppConnectionService = bindXmppService(RuntimeEnvironment.getApplication()),
    ): Pair<XmppConnectionService, QRCodeScannerFragment> {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val intent = Intent(app, IndependentActivity::class.java).putExtra("default_nav_host_key", R.id.QRScannerFragment)
        val activity = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as QRCodeScannerFragment
        // The remote config's group-code base, as ChatUtils2 stores it (the settings encrypt through the
        // AndroidKeyStore, which the host lacks: it is put where a read finds it first, the decrypted cache).
        fragment.preferenceManager.memoryCache["addToGroupQRCodeBaseUrl"] = groupBase
        // What the scanner reads is printed before the screen acts on it.
        val screenCallback = fragment.codeScanner!!.decodeCallback
        fragment.codeScanner!!.decodeCallback = DecodeCallback { println("read: ${it.barcodeFormat} \"${it.text}\""); screenCallback.onDecoded(it) }
        println("scanner shown: hint \"${fragment.view!!.findViewById<TextView>(R.id.scanHintText).text}\", scanning=${fragment.codeScanner!!.isPaused}")
        return service to fragment
    }

    /** Hands [data] over as the camera would and waits until the decoder is idle again. */
    private fun scan(scanner: CodeScanner, data: ByteArray, size: Int = 240) {
        val decoder = CodeScanner::class.java.getDeclaredField("decoder").apply { isAccessible = true }.get(scanner) as CodeDecoder
        until { decoder.state == CodeDecoder.DecoderState.IDLE }
        scanner.onPreviewFrame(data, size, size)
        until { decoder.pendingFrame == null && decoder.state != CodeDecoder.DecoderState.DECODING }
        until(10) { false }
    }

    @Test
    fun framesAreReadAndTheScreenActsOnTheirCode() = QrCodeServer(groupBase).use { server ->
        val (service, fragment) = openScanner()
        val scanner = fragment.codeScanner!!
        val navController = (fragment.requireActivity() as IndependentActivity).toolbarController

        // A frame with no code: nothing is reported and the preview goes on.
        scan(scanner, frame(null))
        println("blank frame: still scanning=${scanner.isPaused}, requests ${server.requests}, IQs ${service.pendingIqPackets.size}")
        assertTrue(scanner.isPaused)
        assertTrue(server.requests.isEmpty() && service.pendingIqPackets.isEmpty())

        // Another kind of code (a product barcode): it names no contact or group, so the scan ends and the scanner
        // leaves.
        scan(scanner, frame("PRODUCT-42", BarcodeFormat.CODE_128))
        until { navController.currentDestination?.id != R.id.QRScannerFragment }
        println("barcode: requests ${server.requests}, screen now ${navController.currentDestination?.displayName}")
        assertNotEquals(R.id.QRScannerFragment, navController.currentDestination?.id)
        assertTrue(server.requests.isEmpty())
    }

    /**
     * A group's invite code (as the invite screen shares it): the scanner asks the chat server (ChatServer, its group
     * rooms MucLightRooms) for the group behind the link's id, and the answer opens the join step (the invite sheet)
     * with the group's details, its owner named as the user's contacts name him.
     */
    @Test
    fun aGroupsCodeOpensItsJoinStep(): Unit = ChatServer(RuntimeEnvironment.getApplication().getString(R.string.chat_server_domain)).use { chat ->
        val groups = MucLightRooms(chat.runtimeContext, "muclight")
        chat.runtimeContext.registerComponent(groups)
        val link = ChatLinkTest()
        val service = link.connect(link.registerAs("me", chat))
        val room = "team@muclight.${chat.domain}"
        groups.rooms[room] = MucLightRooms.Room("Team", "bob@${chat.domain}", listOf("carol@${chat.domain}"))
        groups.links["Ab12"] = room
        service.accounts[0].roster.getContact(Jid.of("bob@${chat.domain}")).setSystemName("Bob")
        val (_, fragment) = openScanner(service)
        val scanner = fragment.codeScanner!!
        val navController = (fragment.requireActivity() as IndependentActivity).toolbarController
        val joinStep = fragment.getString(R.string.invite_link)

        scan(scanner, frame(ChatUtils2.buildQrCodeUrl(groupBase, "https://velvilix.example/invite/Ab12")))
        assertFalse("a single scan stops the preview", scanner.isPaused)
        until(500) { navController.currentDestination?.label == joinStep }
        val info = navController.currentBackStackEntry?.arguments?.getParcelable<GroupInviteLinkInfo>("groupInfo")
        println("group code: screen now \"${navController.currentDestination?.label}\" showing $info")
        assertEquals(joinStep, navController.currentDestination?.label)
        assertEquals("Team", info!!.name)
        assertEquals("Ab12", info.groupLinkId)
        assertEquals("Bob", info.createdBy)
        service.accounts[0].xmppConnection?.disconnect()
    }

    /**
     * A contact's code is looked up at the QR code service by its a (user) and b (stamp) values. A contact whose jid
     * is among the phone's contacts opens its chat; another one is offered in the contact dialog, whose button opens
     * the add-contact step with the contact's number (NameNumberCallback); a code the service knows no user for
     * shows the service's error, and its button scans on.
     */
    @Test
    fun aContactsCodeOpensTheChatOrTheAddContactStep(): Unit = QrCodeServer(groupBase).use { server ->
        val alice = server.register("alice", "+96890000001", "Alice")
        val bob = server.register("bob", "+96890000002", "Bob")
        val (_, fragment) = openScanner()
        val scanner = fragment.codeScanner!!
        val activity = fragment.requireActivity()

        // Bob is not in the phone's contacts: the dialog offers him, and its button opens the add-contact step.
        scan(scanner, frame(server.profileLink(bob)))
        until { fragment.childFragmentManager.fragments.any { it is QRCodeContactDialogManager } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<QRCodeContactDialogManager>().single()
        println("bob's code: lookup ${server.requests.poll()}; dialog shows \"${dialog.viewBinding.titleTextView.text}\"")
        dialog.viewBinding.actionNegativeButton.performClick()
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val add = shadowOf(activity).nextStartedActivityForResult.intent
        println("add-contact step: ${add.action} ${add.extras}")
        assertEquals(Intent.ACTION_INSERT, add.action)
        assertEquals(bob.number, add.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        assertEquals("Bob", add.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals(274, fragment.scanIndex)

        // A code no user has (the preview restarts as onResume restarts it on the way back): the service's error is
        // shown; its button scans on.
        scanner.startScanning()
        scan(scanner, frame("${server.profileBase}?a=carol&b=1"))
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        val message = error.findViewById<TextView>(android.R.id.message)!!.text
        println("unknown code: lookup ${server.requests.poll()}; error \"$message\"")
        assertEquals("No user has this QR code", message.toString())
        error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        until { scanner.isPaused }
        assertTrue(scanner.isPaused)

        // Alice is in the phone's contacts: her chat opens.
        PhoneContactsDataBaseManager.writableDatabase.insert("phone_contacts", null, ContentValues().apply {
            put("name", "Alice"); put("number", alice.number); put("j_id", server.jidOf(alice))
        })
        scan(scanner, frame(server.profileLink(alice)))
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        println("alice's code: lookup ${server.requests.poll()}; started ${chat?.component?.shortClassName}")
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", "j_id = ?", arrayOf(server.jidOf(alice)))
    }

    /**
     * After Bob's code was offered and closed, a code whose user the service names no chat jid for does not offer
     * Bob's contact again under the new number (adding it would save Bob's contact with Carol's number).
     */
    @Test
    fun aCodeWithoutAJidDoesNotOfferTheEarlierContact(): Unit = QrCodeServer(groupBase).use { server ->
        val bob = server.register("bob", "+96890000002", "Bob")
        val carol = server.register("carol", "+96890000003", "Carol").apply { hasJid = false }
        val (_, fragment) = openScanner()
        val scanner = fragment.codeScanner!!
        val dialogs = { fragment.childFragmentManager.fragments.filterIsInstance<QRCodeContactDialogManager>() }

        scan(scanner, frame(server.profileLink(bob)))
        until { dialogs().isNotEmpty() }
        dialogs().single().viewBinding.closeImageView.performClick()
        until { scanner.isPaused && dialogs().isEmpty() }

        scan(scanner, frame(server.profileLink(carol)))
        until { server.requests.size == 2 }
        until(100) { dialogs().isNotEmpty() }
        println("carol's code: lookups ${server.requests}; dialog shows ${dialogs().map { it.viewBinding.titleTextView.text }}")
        assertTrue(dialogs().isEmpty())
    }
}
