package com.app.velvilix.ui.backup.services

import android.content.Intent
import android.database.Cursor
import android.os.IBinder
import app.backup2.BackupService
import app.backup2.ContentCommitSuccessListener
import app.backup2.ExportBackupFailureListener
import app.backup2.ExportBackupLambda
import app.backup2.ExportBackupServiceBase
import app.backup2.ExportNotificationHelper
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ExportFavoriteStickersUseCase
import events.BackupRestoreEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The service that writes a chat backup from this device. Logout stops it together with the
 * other background services.
 */
class ExportBackupService : ExportBackupServiceBase() {

    lateinit var stickersExportUseCase: ExportFavoriteStickersUseCase

    /** Started, not bound. */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * With the action "delete_backup_from_drive" (the delete-account screen) the backup on the
     * saved account's Drive is deleted; otherwise a backup is written (ExportBackupLambda).
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ExportNotificationHelper.showForegroundNotification(this, buildNotification(R.string.backup_export_in_progress, R.drawable.ic_upload))
        if (intent?.action == "delete_backup_from_drive") {
            coroutineScope.launch {
                // Without a saved Google account there is no Drive backup to delete.
                try {
                    if (preferenceManager.getGoogleAccount().isNotEmpty()) getDriveStorage().deleteBackups()
                    ContentCommitSuccessListener(this@ExportBackupService).onSuccess(null)
                } catch (e: Exception) {
                    ExportBackupFailureListener(this@ExportBackupService).onFailure(e)
                }
            }
        } else {
            EventBus.getDefault().post(BackupRestoreEvent.InProgress)
            @Suppress("UNCHECKED_CAST")
            coroutineScope.launch(block = ExportBackupLambda(this, null) as suspend CoroutineScope.() -> Unit)
        }
        return START_NOT_STICKY
    }

    /**
     * Writes the chats and their messages to the backup file in the backup directory, one line a
     * row: {"table": name, "values": {column: value}}.
     */
    fun writeBackupFile(): File {
        val file = File(FileBackend.getBackupDirectory(this), buildBackupFileName("chats", "txt"))
        file.parentFile?.mkdirs()
        PrintWriter(FileOutputStream(file)).use { writer ->
            for (table in BACKUP_TABLES) {
                databaseBackend.readableDatabase.query(table, null, null, null, null, null, null).use { cursor ->
                    while (cursor.moveToNext()) writer.println(JSONObject().put("table", table).put("values", rowValues(cursor)))
                }
            }
            if (writer.checkError()) throw IOException("Backup file could not be written completely")
        }
        return file
    }

    companion object {
        /** A row's values by column name (the app transfer's ExportAppTransferService writes rows so too). */
        fun rowValues(cursor: Cursor): JSONObject {
            val values = JSONObject()
            for (i in 0 until cursor.columnCount) {
                when (cursor.getType(i)) {
                    Cursor.FIELD_TYPE_INTEGER -> values.put(cursor.getColumnName(i), cursor.getLong(i))
                    Cursor.FIELD_TYPE_FLOAT -> values.put(cursor.getColumnName(i), cursor.getDouble(i))
                    Cursor.FIELD_TYPE_STRING -> values.put(cursor.getColumnName(i), cursor.getString(i))
                }
            }
            return values
        }

        /** The tables a backup holds: the chats, then their messages. */
        val BACKUP_TABLES = listOf("conversations", "messages")
    }
}
