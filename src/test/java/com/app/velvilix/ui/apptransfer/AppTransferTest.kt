package com.app.velvilix.ui.apptransfer

import com.app.velvilix.awaitMain
import app.backup.AppTransferEvent
import app.backup.TransferEvents
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Intent
import android.net.ConnectivityManager
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferService
import com.app.velvilix.ui.apptransfer.migrationUpdate.MigrationUpdateFragment
import com.app.velvilix.ui.apptransfer.qr.AppTransferQRFragment
import com.app.velvilix.ui.apptransfer.qr.QrTransferViewModel
import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.apptransfer.migrationInfo.MigrationInfoFragment
import com.app.velvilix.ui.settings.fragment.chat.ChatSettingsFragment
import java.security.Security
import java.util.Base64
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * App transfer: the chats picked on the select-conversations screen (from the chat settings' migration row and the
 * migration info screen) go to the QR screen, which starts the export service and serves its file; the other device (the migration screen,
 * here in the same process) connects over the local socket, receives the file and its import service takes the chats in.
 */
@RunWith(RobolectricTestRunner::class)
class AppTransferTest {
    companion object {
        /** The device's key store, under which the settings keep the account token that the picker's confirm needs. */
        private val keyStore = DeviceKeyStore()
        @BeforeClass @JvmStatic fun installKeyStore() { Security.addProvider(keyStore) }
        @AfterClass @JvmStatic fun removeKeyStore() = Security.removeProvider(keyStore.name)
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = (app as VelvilixApp).appComponent().preferenceManager.get()

    @Test
    fun pickedChatsMoveToTheOtherDevice() {
        val service = bindXmppService(app)
        // Two chats with their messages, stored and held by the service as the chats list holds them.
        val (picked, other) = listOf("ravi", "meera").map { name ->
            Conversation(name, null, Jid.of("$name-${System.nanoTime()}@chat.example"), 0).also { chat ->
                ConversationDataBaseManager.createConversation(chat)
                for (text in listOf("hello $name", "bye $name")) chat.add(Message(chat, text, 0, 1).also(MessageDataBaseManager::createMessage))
                service.conversations.add(chat)
            }
        }
        // The signed-in account's token (a JWT naming the user), which the picker's confirm and the transfer file's name read.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        settings.saveToken(listOf("{\"alg\":\"none\"}", "{\"userId\":\"asha\"}").joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".sig")
        // The sending device: the chat settings' migration row opens the migration info screen, whose button opens
        // the chats' picker, where every chat comes ticked; the user unticks the other chat, continues and confirms,
        // and the QR screen opens with the one left.
        val (host, select) = openPicker()
        val row = awaitMain("meera's row") {
            select.viewDataBinding.recyclerView.children.firstOrNull { it.findViewById<TextView>(R.id.nameText).text == "meera" }
        }
        row.findViewById<CheckBox>(R.id.checkBox).performClick()
        assertTrue("continue enabled with ravi ticked", select.viewDataBinding.fab.isEnabled)
        select.viewDataBinding.fab.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val qr = awaitMain("the QR screen") { host.childFragmentManager.primaryNavigationFragment as? AppTransferQRFragment }
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        runService(ExportAppTransferService::class.java)
        val viewModel = ViewModelProvider(qr)[QrTransferViewModel::class.java]
        val offer = awaitMain("the QR code") { viewModel.qrBitmap.value?.let { viewModel.metaData } }
        println("QR offers ${offer.fileName} (${offer.fileSize} bytes) at ${offer.ip}")

        // The receiving device: its data is empty.
        ConversationDataBaseManager.writableDatabase.delete("messages", null, null)
        ConversationDataBaseManager.writableDatabase.delete("conversations", null, null)
        val controller = Robolectric.buildActivity(MigrationProgressActivity::class.java,
            Intent(app, MigrationProgressActivity::class.java).putExtra("isClientSideProcess", true).putExtra("appTransferData", offer))
        val labelAtEnd = LabelAtEnd(controller.get()).also(EventBus.getDefault()::register)
        val receiver = controller.setup().get()
        runService(ImportAppTransferService::class.java)
        // The file's end starts the import service again, to take the chats in.
        runService(ImportAppTransferService::class.java)
        awaitMain("the import") { ConversationDataBaseManager.getConversationByUUID(picked.uuid) }
        val messages = MessageDataBaseManager.readableDatabase.query("messages", arrayOf("body"), "conversationUuid = ?", arrayOf(picked.uuid), null, null, null)
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }
        // The label shows 100 % at the receiver's last progress (read just after the screen takes that event: both
        // devices share this process's event bus, so the sender's own progress events may come after it).
        // The screen drops progress while it is not visible yet (the transfer may end during its start).
        val (visible, label) = awaitMain("the receiver's 100 % progress") { labelAtEnd.shown }
        EventBus.getDefault().unregister(labelAtEnd)
        assertTrue("$label", !visible || label.endsWith("(100 %)"))
        println("Migration screen (visible $visible): $label")
        println("Moved ${picked.jid}: $messages; ${other.jid} moved: ${ConversationDataBaseManager.getConversationByUUID(other.uuid) != null}")
        assertEquals(setOf("hello ravi", "bye ravi"), messages)
        assertNull(ConversationDataBaseManager.getConversationByUUID(other.uuid))
    }

    /** A chat whose last message is a file that came with no MIME type is listed in the picker as a file. */
    @Test
    fun aFileWithoutATypeIsListed() {
        val service = bindXmppService(app)
        Conversation("sana", null, Jid.of("sana-${System.nanoTime()}@chat.example"), 0).also { chat ->
            ConversationDataBaseManager.createConversation(chat)
            chat.add(Message(chat, "https://files.example/report", 0, 1).apply { type = 2 }.also(MessageDataBaseManager::createMessage))
            service.conversations.add(chat)
        }
        val (_, select) = openPicker()
        val row = awaitMain("sana's row") {
            select.viewDataBinding.recyclerView.children.firstOrNull { it.findViewById<TextView>(R.id.nameText).text == "sana" }
        }
        println("sana's row: \"${row.findViewById<TextView>(R.id.previewText).text}\"")
        assertEquals(app.getString(R.string.msg_file), row.findViewById<TextView>(R.id.previewText).text.toString())
    }

    /** The chat settings' migration row opens the migration info screen, whose button opens the chats' picker. */
    private fun openPicker(): Pair<NavHostFragment, SelectConversationFragment> {
        val sender = Robolectric.buildActivity(BaseSettingsActivity::class.java,
            Intent(app, BaseSettingsActivity::class.java).putExtra("key", "CHAT_SETTINGS")).setup().get()
        val host = sender.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val chats = awaitMain("the chat settings") { host.childFragmentManager.primaryNavigationFragment as? ChatSettingsFragment }
        awaitMain("the chat migration row") {
            val exactly = { size: Int -> android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY) }
            val list = chats.viewDataBinding.list.apply { measure(exactly(1080), exactly(5000)); layout(0, 0, 1080, 5000) }
            list.children.firstOrNull { row -> app.getString(R.string.chat_migration_title) in texts(row) }
        }.performClick()
        val info = awaitMain("the migration info screen") { host.childFragmentManager.primaryNavigationFragment as? MigrationInfoFragment }
        info.viewDataBinding.button.performClick()
        return host to awaitMain("the chats' picker") { host.childFragmentManager.primaryNavigationFragment as? SelectConversationFragment }
    }

    /** Runs after the screen's own subscriber (lower priority, same event type): reads its label at the 100 % event. */
    class LabelAtEnd(private val receiver: MigrationProgressActivity) {
        @Volatile var shown: Pair<Boolean, CharSequence>? = null
        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        fun onEvent(event: AppTransferEvent) {
            if ((event as? TransferEvents.TransferProgressEvent)?.progress != 100) return
            val screen = receiver.supportFragmentManager.fragments.filterIsInstance<MigrationUpdateFragment>().single()
            shown = screen.isVisible to screen.viewDataBinding.label.text
        }
    }

    private fun texts(view: android.view.View): List<CharSequence> = if (view is android.view.ViewGroup) view.children.flatMap { texts(it) }.toList()
        else listOfNotNull((view as? TextView)?.text)

    private fun runService(service: Class<out android.app.Service>) {
        val intent = awaitMain("${service.simpleName} to start") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
        }
        println("started ${service.simpleName} ${intent.extras?.keySet()?.toList().orEmpty()}")
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

}
