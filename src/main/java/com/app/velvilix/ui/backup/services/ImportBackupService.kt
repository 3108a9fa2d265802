package com.app.velvilix.ui.backup.services

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import app.backup.BackupFile
import app.backup2.BackupService
import app.backup2.ImportBackupCleanup
import app.backup2.ImportBackupErrorHandler
import app.backup2.ImportBackupServiceBase
import app.backup2.ImportBackupStarter
import app.backup2.ImportNotificationHelper
import app.backup2.ImportUriLambda
import app.log.Logger2
import backupdrive.BackupSource
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ImportStickersUserCase
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zetetic.database.sqlcipher.SQLiteDatabase
import org.json.JSONObject

/**
 * The service that restores a chat backup into this device. While it runs, the chat lists keep a
 * restore notice at their top and listen for its restore events.
 */
class ImportBackupService : ImportBackupServiceBase() {

    lateinit var gson: Gson

    lateinit var importStickersUseCase: ImportStickersUserCase

    /** Started, not bound. */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Started by the backup screen: first without extras, to find the backups (ImportBackupStarter);
     * then with the list the user confirmed under "google_file_id", whose first backup is restored
     * (ImportUriLambda). The force-close extra stops it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.getBooleanExtra("import_export_service_force_close", false) == true) {
            stopForegroundAndSelf { ImportBackupCleanup(this).invoke() }
            return START_NOT_STICKY
        }
        ImportNotificationHelper.showForegroundNotification(this, buildNotification(R.string.backup_import_in_progress, R.drawable.ic_backup))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val backup = (intent?.getSerializableExtra("google_file_id") as? ArrayList<BackupFile>)?.firstOrNull()
        coroutineScope.launch {
            if (backup == null) {
                ImportBackupStarter(this@ImportBackupService).invoke()
                return@launch
            }
            try {
                val file = if (backup.source == BackupSource.GOOGLE) getDriveStorage().download(backup.id, File(cacheDir, backup.name)) else File(backup.id)
                @Suppress("UNCHECKED_CAST")
                launch(block = ImportUriLambda(Uri.fromFile(file), this@ImportBackupService, null) as suspend CoroutineScope.() -> Unit)
            } catch (e: Exception) {
                ImportBackupErrorHandler(this@ImportBackupService, e).invoke()
            }
        }
        return START_NOT_STICKY
    }

    /** The backups there are: the one in the backup directory, and those on the saved account's Drive. */
    fun findBackups(): ArrayList<BackupFile> {
        val backups = ArrayList<BackupFile>()
        val local = File(FileBackend.getBackupDirectory(this), buildBackupFileName("chats", "txt"))
        if (local.exists()) backups.add(BackupFile(local.path, local.name, BackupSource.LOCAL))
        if (preferenceManager.getGoogleAccount().isNotEmpty()) {
            try {
                backups.addAll(getDriveStorage().listBackups())
            } catch (e: Exception) {
                Logger2.log("ImportBackupService", "Drive backups not listed: $e")
            }
        }
        return backups
    }

    /**
     * Restores the backup file at [uri] (as ExportBackupService writes it) into the database in one
     * transaction: a damaged file restores nothing. Rows already there are kept. Returns the rows
     * restored.
     */
    fun importBackup(uri: Uri): Int {
        val db = databaseBackend.writableDatabase
        var restored = 0
        db.beginTransaction()
        try {
            File(uri.path!!).bufferedReader().useLines { lines ->
                for (line in lines) {
                    if (line.isBlank()) continue
                    val row = JSONObject(line)
                    val table = row.getString("table")
                    if (table !in ExportBackupService.BACKUP_TABLES) continue
                    val values = rowValues(row.getJSONObject("values"))
                    if (db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1L) restored++
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return restored
    }
}

/** The column values of one backup row, as ExportBackupService writes them. */
internal fun rowValues(columns: JSONObject): ContentValues {
    val values = ContentValues()
    for (column in columns.keys()) {
        when (val value = columns.get(column)) {
            is Int -> values.put(column, value)
            is Long -> values.put(column, value)
            is Double -> values.put(column, value)
            else -> values.put(column, value.toString())
        }
    }
    return values
}
