package com.app.velvilix.ui.backup

import com.app.velvilix.awaitMain
import android.accounts.Account
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.call.SecureSettings
import app.di.AppComponent
import com.google.gson.Gson
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.ui.backup.services.ImportBackupService
import com.app.velvilix.ui.backup.utils.AlarmReceiver
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * Chat backup and restore: the scheduled backup (AlarmReceiver) writes the chats to the backup file; the
 * registration's backup step (BackupRestoreFragment) finds it and restores it (the delete-account screen's
 * request to delete the Drive backup runs in StartTest's delete account). No Google account is signed in (the
 * device has no Google services), so the backup stays on this device.
 */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val settings: SecureSettings
        get() = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()

    @Test
    fun backedUpChatsAreRestoredAfterTheDataIsCleared() {
        val chats = listOf("ravi", "meera").map { name ->
            Conversation(name, null, Jid.of("$name-${System.nanoTime()}@chat.example"), 0).also { chat ->
                ConversationDataBaseManager.createConversation(chat)
                for (text in listOf("hello $name", "bye $name")) MessageDataBaseManager.createMessage(Message(chat, text, 0, 1))
            }
        }
        val file = backUp()
        println("Backup written: ${file.name}, ${file.length()} bytes; last backup's size ${settings.getLong2("g_drive_last_back_up_history_size")}")
        assertEquals(file.length(), settings.getLong2("g_drive_last_back_up_history_size"))

        clearChats()
        bindXmppService(app)
        val step = restoreStep()
        confirmRestore(step)
        awaitMain("the restored summary") { step.viewDataBinding.statusText.text.toString().takeIf { it.endsWith(app.getString(R.string.str_restore_summary)) } }
        println("Restore screen: ${step.viewDataBinding.statusText.text}")
        for (chat in chats) {
            val restored = ConversationDataBaseManager.getConversationByUUID(chat.uuid)
            assertNotNull("${chat.jid} is restored", restored)
            val messages = bodies(chat.uuid)
            println("Restored ${restored!!.jid}: $messages")
            assertEquals(setOf("hello ${chat.name}", "bye ${chat.name}"), messages)
        }
        // The chats list's own query (the chats screen reads it once registration is done).
        val listed = ConversationDataBaseManager.getConversations(false, Int.MAX_VALUE, {}, {}).map { it.uuid }
        assertTrue(chats.all { it.uuid in listed })
    }

    /** A damaged backup file: the restore shows the code's "not a valid file" error and restores nothing. */
    @Test
    fun aDamagedBackupShowsTheRestoreError() {
        val file = backUp()
        file.writeText("{\"table\":\"conversations\",\"values\":{\"uuid\":\"x\"\n")
        clearChats()
        bindXmppService(app)
        confirmRestore(restoreStep())
        val error = awaitMain("the error dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { messageOf(it) == app.getString(R.string.str_backup_message_not_valid_file) }
        }
        println("Damaged backup: ${messageOf(error)}")
        assertNull(ConversationDataBaseManager.getConversationByUUID("x"))
    }

    /** The backup alarm fires (AlarmReceiver): the export service it starts writes the backup file. */
    private fun backUp(): File {
        settings.memoryCache["google_logged_in_account"] = ""
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java))
        val service = Robolectric.buildService(ExportBackupService::class.java, started(ExportBackupService::class.java)).create().startCommand(0, 1).get()
        awaitMain("the export to end") { shadowOf(service).isStoppedBySelf.takeIf { it } }
        return File(FileBackend.getBackupDirectory(app), service.buildBackupFileName("chats", "txt")).also { assertTrue(it.exists()) }
    }

    private fun bodies(chat: String): Set<String> =
        MessageDataBaseManager.readableDatabase.query("messages", arrayOf("body"), "conversationUuid = ?", arrayOf(chat), null, null, null)
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }

    /** The app's data cleared: no chat and no message left. */
    private fun clearChats() {
        ConversationDataBaseManager.writableDatabase.delete("messages", null, null)
        ConversationDataBaseManager.writableDatabase.delete("conversations", null, null)
    }

    /** Registration's backup step, online, with a Google account picked for the backup. */
    private fun restoreStep(): BackupRestoreFragment {
        val network = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        val screen = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        val host = screen.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        host.navController.navigate(R.id.backupFragment)
        val step = awaitMain("the backup step") { host.childFragmentManager.primaryNavigationFragment as? BackupRestoreFragment }
        // The account as SaveGoogleAccount stores it, put where a read finds it first (the settings' cache: their
        // encryption needs the AndroidKeyStore, which the host lacks).
        settings.memoryCache["google_logged_in_account"] = Gson().toJson(Account("asha@gmail.example", "com.google"))
        return step
    }

    /** Taps restore; the import service it starts lists the backups; the user picks Restore in the dialog. */
    private fun confirmRestore(step: BackupRestoreFragment) {
        step.viewDataBinding.backupButton.performClick()
        runService(awaitMain("the import service start") { started(ImportBackupService::class.java) })
        val dialog = awaitMain("the backups dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { messageOf(it) == app.getString(R.string.str_restore_backup_message) }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runService(awaitMain("the restore start") { started(ImportBackupService::class.java) })
    }

    private fun messageOf(dialog: AlertDialog): String? = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun runService(intent: Intent) {
        Robolectric.buildService(ImportBackupService::class.java, intent).create().startCommand(0, 1)
    }

    private fun started(service: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }

}
