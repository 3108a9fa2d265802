/*
 * Exports the chats picked for an app transfer. onStartCommand enters the foreground, collects the
 * picked uuids, posts AppTransferEvent.Loading and launches ExportStep on the service's coroutine
 * scope. ExportStep calls writeTransferFile and posts TransferEvents.Ready with the file's path,
 * name and length, or hands any exception to ExportErrorThunk. writeTransferFile writes one JSON
 * line per database row, which is the format ImportAppTransferService.p reads back.
 * conversationUuids carries state from the start call to the export step, so it is filled before
 * the step is launched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.app.velvilix.ui.apptransfer.appTransferServices

import android.content.Intent
import android.database.Cursor
import android.os.IBinder
import app.backup.AppTransferEvent
import app.backup.BackupFileType
import app.backup.TransferEvents
import app.transfer2.ExportErrorThunk
import app.transfer2.ExportTransferServiceBase
import app.transfer2.ExportTransferUtils
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.ui.backup.services.ExportBackupService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ExportFavoriteStickersUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import java.util.EnumMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

@Instrumented
class ExportAppTransferService : ExportTransferServiceBase() {
    /**
     * lateinit, so reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var favoriteStickersUseCase: ExportFavoriteStickersUseCase
    var fileNames = arrayListOf<String>()
    var directoryNames = arrayListOf<String>()
    var filePaths = arrayListOf<String>()

    /** The chats picked on the select-conversations screen (their uuids, hidden ones included). */
    var conversationUuids = arrayListOf<String>()

    /**
     * Started by the QR screen with the picked chats: writes them to the transfer file (ExportStep),
     * which the QR screen then offers to the other device. The force-close extra stops it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The force-close check comes first, so a stop request never starts the notification or an
        // export.
        if (intent?.getBooleanExtra("import_export_service_force_close", false) == true) {
            stopForegroundAndSelf {}
            return START_NOT_STICKY
        }
        // Entering the foreground before launching the export keeps the notification up while the
        // file is written.
        ExportTransferUtils.startExportForeground(this, buildNotification(R.string.backup_export_in_progress, R.drawable.ic_upload))
        // A fresh list on each start means uuids from an earlier start are not exported again.
        // Visible chat uuids are appended, then hidden ones, and a missing extra adds nothing. A
        // uuid in both lists is written twice.
        conversationUuids = arrayListOf()
        intent?.getStringArrayListExtra("migration_conversations_list_uuid")?.let { conversationUuids.addAll(it) }
        intent?.getStringArrayListExtra("migration_hidden_conversations_list_uuid")?.let { conversationUuids.addAll(it) }
        // Posted before the export launches, so the screen hears Loading before Ready or an error.
        EventBus.getDefault().post(AppTransferEvent.Loading)
        @Suppress("UNCHECKED_CAST")
        coroutineScope.launch(block = ExportStep(this, null) as suspend CoroutineScope.() -> Unit)
        // Not sticky, so the system does not restart the service after its process is killed.
        return START_NOT_STICKY
    }

    /** Started, not bound. */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Writes the picked chats and their messages to the transfer file in the backup directory, one
     * line a row as ExportBackupService writes a backup.
     */
    fun writeTransferFile(): File {
        // The file name comes from buildBackupFileName with the app transfer base name and the
        // "txt" extension, and the file goes in the backup directory.
        val file = File(FileBackend.getBackupDirectory(this), buildBackupFileName(BackupFileType.BACKUP_FILE_NAME_FOR_APP_TRANSFER_FILE.fileName, "txt"))
        // Creates the backup directory if it is missing, so FileOutputStream can open the file.
        // The mkdirs result is not checked.
        file.parentFile?.mkdirs()
        // FileOutputStream replaces the contents of an existing file. use closes the writer and
        // its stream even when an exception is thrown.
        PrintWriter(FileOutputStream(file)).use { writer ->
            for (uuid in conversationUuids) {
                // For each chat the conversation row is written first, then its messages. Each
                // line is {"table": name, "values": row}. For example, two uuids with three
                // messages each give 2 × (1 + 3) = 8 lines when each conversation row exists.
                for ((table, column) in listOf("conversations" to "uuid", "messages" to "conversationUuid")) {
                    // The "?" placeholder keeps the uuid out of the SQL text. A null column list
                    // selects every column.
                    databaseBackend.readableDatabase.query(table, null, "$column = ?", arrayOf(uuid), null, null, null).use { cursor ->
                        while (cursor.moveToNext()) writer.println(JSONObject().put("table", table).put("values", ExportBackupService.rowValues(cursor)))
                    }
                }
            }
            // PrintWriter does not throw on write errors, so checkError, which also flushes, is
            // the only way to see one. The throw lands in ExportStep's catch.
            if (writer.checkError()) throw IOException("Could not write ${file.name}")
        }
        return file
    }

    external fun n(chunk: Account, dest: EnumMap<*, *>?, maxProgressFlow: ArrayList<String>, continuation: ContinuationImpl): Any?

    external fun l(packName: String, stickerCursor: Cursor, includeData: Boolean, filePaths: ArrayList<String>): String

    /**
     * A one-shot suspend step. It runs without suspending and always finishes by returning Unit.
     */
    class ExportStep(val service: ExportAppTransferService, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
        var label: Int = 0
        var spilledValue: Any? = null

        /**
         * Each launch gets its own ExportStep bound to the same service.
         */
        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            ExportStep(service, completion as Continuation<Any?>) as Continuation<Unit>

        /**
         * p1 is the coroutine scope and goes unused. p2 is the continuation, and the step starts
         * with a Unit result.
         */
        override operator fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as ExportStep).invokeSuspend(Result.success(Unit))

        /** Writes the transfer file and tells the QR screen it is ready to send. */
        public override fun invokeSuspend(result: Result<Any?>): Any? {
            // Any Exception is passed to ExportErrorThunk and not rethrown, so the coroutine
            // completes normally either way.
            try {
                val file = service.writeTransferFile()
                EventBus.getDefault().post(TransferEvents.Ready(file.path, file.name, file.length()))
            } catch (e: Exception) {
                ExportErrorThunk("ExportAppTransferService", service, e).invoke()
            }
            return Unit
        }

        companion object {
            init {
                // Runs when ExportStep is first initialized, separately from the outer companion.
                Loader.l(811486875)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance in the process through the companion.
         */
        var activeExports: Int = 0

        @JvmStatic
        external fun m(service: ExportAppTransferService, stickerPackId: String, localDir: Cursor?): String

        @JvmStatic
        external fun k(service: ExportAppTransferService, continuation: ContinuationImpl): Any?

        init {
            // Loads the velvilix library before the external methods can be called, then calls
            // Loader.l.
            System.loadLibrary("velvilix")
            Loader.l(-389564022)
        }
    }
}
