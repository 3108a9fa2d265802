/*
 * Takes in the chats received in an app transfer. onStartCommand enters the foreground, and when
 * the "process_app_transfer_data" extra is true it launches ImportStep on a file in the backup
 * directory named from the user id. ImportStep reads the file's non-blank lines and passes each
 * one to p, which inserts one JSON row into its table. All inserts run in a single transaction.
 * Afterwards the step stops the service and posts TransferEvents.TransferEventsImportSuccess, or,
 * on any exception, logs it and posts ConnectionEvents.Error. A start without that extra only
 * brings the service into the foreground.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.app.velvilix.ui.apptransfer.appTransferServices

import backupdrive.BackupSource
import com.app.velvilix.ui.backup.services.rowValues
import app.backup.BackupFileType
import app.backup.ConnectionEvents
import app.backup.TransferEvents
import app.log.Logger2
import app.transfer2.ImportTransferUtils
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.DatabaseBackend
import com.app.velvilix.conversation.main.persistance.FileBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.transfer2.NativeFileFunction
import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import app.transfer2.ImportTransferServiceBase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ImportStickersUserCase
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import net.zetetic.database.sqlcipher.SQLiteDatabase

@Instrumented
class ImportAppTransferService : ImportTransferServiceBase() {
    /**
     * lateinit, so reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var importStickersUseCase: ImportStickersUserCase
    /**
     * onBind returns this binder, so every client that binds gets the same LocalBinder.
     */
    val binder = LocalBinder()

    inner class LocalBinder : Binder()

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Started by the migration screen: first when it connects to the sender, then, once the file
     * is received, with "process_app_transfer_data", when the received chats are taken in
     * (ImportStep). The force-close extra stops it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Checked first, so a stop request never shows the import notification or starts an
        // import.
        if (intent?.getBooleanExtra("import_export_service_force_close", false) == true) {
            stopForegroundAndSelf {}
            return START_NOT_STICKY
        }
        // This runs before the extra is checked, so a connect-only start also shows the
        // notification from o.
        ImportTransferUtils.startImportForeground(this, o())
        if (intent?.getBooleanExtra("process_app_transfer_data", false) == true) {
            // For example, user id 42 gives "velvilix42_" + the app transfer base name + ".zip".
            // If no file has that name, readLines throws and ImportStep posts the error event.
            val file = File(
                FileBackend.getBackupDirectory(this),
                "velvilix${preferenceManager.getUserId()}_${BackupFileType.BACKUP_FILE_NAME_FOR_APP_TRANSFER_FILE.fileName}.zip"
            )
            @Suppress("UNCHECKED_CAST")
            coroutineScope.launch(block = ImportStep(file, this, null) as suspend CoroutineScope.() -> Unit)
        }
        // Not sticky, so the system does not restart the service after its process is killed.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = binder

    external fun n(uri: String): String?

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the same kind of notification as the export service, with import text and the backup
     * icon.
     */
    fun o(): Notification = buildNotification(R.string.backup_import_in_progress, R.drawable.ic_backup)

    /**
     * Parses one line in the format writeTransferFile writes: "table" names the target table and
     * "values" holds the columns, which rowValues turns into insert values. With CONFLICT_IGNORE,
     * a row that hits a constraint is skipped and -1 is returned, so the result is false for a
     * skipped row. ImportStep ignores the result. A malformed line throws JSONException, which
     * ends the whole import.
     */
    fun p(db: SQLiteDatabase, jsonString: String): Boolean {
        val row = JSONObject(jsonString)
        val values = rowValues(row.getJSONObject("values"))
        return db.insertWithOnConflict(row.getString("table"), null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1L
    }

    class ImportStep(val file: File, val service: ImportAppTransferService, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
        /**
         * index counts lines already inserted. Each ImportStep that create makes starts with index
         * 0 and no pending lines.
         */
        var pendingLines: MutableList<String>? = null
        var label: Int = 0
        var index: Int = 0
        var spilledValue: Any? = null

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            ImportStep(file, service, completion as Continuation<Any?>) as Continuation<Unit>

        override operator fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as ImportStep).invokeSuspend(Result.success(Unit))

        /**
         * Takes the received file's rows into the database in one transaction, then tells the
         * migration screen the import succeeded and stops the service.
         */
        public override fun invokeSuspend(result: Result<Any?>): Any? {
            try {
                // The whole file is read into memory. Blank lines are dropped so they never reach
                // JSONObject, which would throw on them.
                val lines = file.readLines().filter { it.isNotBlank() }.toMutableList()
                pendingLines = lines
                val db = DatabaseBackend.getInstance(service).writableDatabase
                // One transaction means all lines are committed or none. If any line throws,
                // endTransaction runs without setTransactionSuccessful and everything rolls back.
                // For example, with 100 lines and a bad 60th line, none of the 100 rows stay.
                db.beginTransaction()
                try {
                    while (index < lines.size) {
                        service.p(db, lines[index])
                        index++
                    }
                    db.setTransactionSuccessful()
                } finally {
                    // In finally, so the transaction is closed even when an insert throws, before
                    // the outer catch posts the error.
                    db.endTransaction()
                }
                // The success event is passed as the callback to stopForegroundAndSelf and runs
                // only after every line was committed.
                service.stopForegroundAndSelf { EventBus.getDefault().post(TransferEvents.TransferEventsImportSuccess) }
            } catch (e: Exception) {
                // Catches failures from reading the file, parsing a line or the database. They are
                // logged and reported as a connection error, and the service stops either way.
                Logger2.log("AppTransfer", "app transfer import failed: $e")
                service.stopForegroundAndSelf { EventBus.getDefault().post(ConnectionEvents.Error(e)) }
            }
            return Unit
        }

        companion object {
            init {
                Loader.l(-1517981586)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance in the process through the companion.
         */
        var activeImports: Int = 0

        @JvmStatic
        external fun l(service: ImportAppTransferService, items: ArrayList<Any?>)

        @JvmStatic
        external fun m(service: ImportAppTransferService, jsonString: String): MutableList<String?>

        @JvmStatic
        @Throws(Exception::class)
        external fun q(rawData: String, current: Int, total: Int, labelSuffix: MutableList<String?>): String

        @JvmStatic
        @Throws(Exception::class)
        external fun r(repetitionCount: Int, typeId: Int, isComplete: String): String

        @JvmStatic
        external fun k(service: ImportAppTransferService, dataBytes: Uri, progressMax: BackupSource?, messagePrefix: NativeFileFunction?, continuation: ContinuationImpl): Any?

        init {
            System.loadLibrary("velvilix")
            // Runs once per process, after the velvilix library is loaded.
            Loader.l(-156261791)
        }
    }
}
