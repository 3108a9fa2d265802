package com.app.velvilix.ui.apptransfer

import com.app.velvilix.awaitMain
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * App transfer: the QR screen (with the chats picked on the select-conversations screen) starts the export service
 * and serves its file; the other device (the migration screen, here in the same process) connects over the local
 * socket, receives the file and its import service takes the chats in.
 */
@RunWith(RobolectricTestRunner::class)
class AppTransferTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun pickedChatsMoveToTheOtherDevice() {
        val (picked, other) = listOf("ravi", "meera").map { name ->
            Conversation(name, null, Jid.of("$name-${System.nanoTime()}@chat.example"), 0).also { chat ->
                ConversationDataBaseManager.createConversation(chat)
                for (text in listOf("hello $name", "bye $name")) MessageDataBaseManager.createMessage(Message(chat, text, 0, 1))
            }
        }
        bindXmppService(app)
        // The sending device: the QR screen, opened with the picked chat.
        val sender = Robolectric.buildActivity(MigrationProgressActivity::class.java).setup().get()
        val qr = AppTransferQRFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("migration_conversations_list", arrayListOf(picked.uuid))
                putStringArrayList("migration_conversations_list_uuid", arrayListOf(picked.uuid))
            }
        }
        sender.supportFragmentManager.beginTransaction().add(android.R.id.content, qr).commitNow()
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        runService(ExportAppTransferService::class.java)
        val viewModel = ViewModelProvider(qr)[QrTransferViewModel::class.java]
        val offer = awaitMain("the QR code") { viewModel.qrBitmap.value?.let { viewModel.metaData } }
        println("QR offers ${offer.fileName} (${offer.fileSize} bytes) at ${offer.ip}")

        // The receiving device: its data is empty.
        ConversationDataBaseManager.writableDatabase.delete("messages", null, null)
        ConversationDataBaseManager.writableDatabase.delete("conversations", null, null)
        val receiver = Robolectric.buildActivity(MigrationProgressActivity::class.java,
            Intent(app, MigrationProgressActivity::class.java).putExtra("isClientSideProcess", true).putExtra("appTransferData", offer)).setup().get()
        val screen = receiver.supportFragmentManager.fragments.filterIsInstance<MigrationUpdateFragment>().single()
        runService(ImportAppTransferService::class.java)
        // The file's end starts the import service again, to take the chats in.
        runService(ImportAppTransferService::class.java)
        awaitMain("the import") { ConversationDataBaseManager.getConversationByUUID(picked.uuid) }
        val messages = MessageDataBaseManager.readableDatabase.query("messages", arrayOf("body"), "conversationUuid = ?", arrayOf(picked.uuid), null, null, null)
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }
        println("Migration screen: ${screen.viewDataBinding.label.text}")
        println("Moved ${picked.jid}: $messages; ${other.jid} moved: ${ConversationDataBaseManager.getConversationByUUID(other.uuid) != null}")
        assertTrue(screen.viewDataBinding.label.text.endsWith("(100 %)"))
        assertEquals(setOf("hello ravi", "bye ravi"), messages)
        assertNull(ConversationDataBaseManager.getConversationByUUID(other.uuid))
    }

    private fun runService(service: Class<out android.app.Service>) {
        val intent = awaitMain("${service.simpleName} to start") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
        }
        println("started ${service.simpleName} ${intent.extras?.keySet()?.toList().orEmpty()}")
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

}
