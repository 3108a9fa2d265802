/*
 * Runs an export as a two-argument suspend lambda bound to an ExportBackupService. It writes the
 * backup file once and hands it to the local entry. When a Google account is saved it also uploads
 * the file to Drive. It then stops the service and posts BackupStatusEvent.Completed. A failure at
 * one place is reported for that entry alone, while a failure writing the file goes to
 * ExportFailureListener and skips every place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.backup2

import com.app.velvilix.ui.backup.services.ExportBackupService
import backupdrive.BackupSource
import events.BackupStatusEvent
import java.io.File
import java.util.EnumMap
import org.greenrobot.eventbus.EventBus
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ExportBackupLambda(
    val `this$0`: ExportBackupService,
    completion: Continuation<in ExportBackupLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Ignores value and builds a fresh instance, so each start gets its own state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ExportBackupLambda(`this$0`, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * Starts the body at once with a success result of Unit.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ExportBackupLambda).invokeSuspend(Result.success(Unit))

    /**
     * Writes the backup file, then puts it at each place the backup goes (this device, and the
     * saved Google account's Drive), and stops the service.
     */
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val service = `this$0`
        try {
            val file = service.writeBackupFile()
            val timestamp = System.currentTimeMillis()
            // EnumMap iterates in BackupSource declaration order, not insertion order.
            val places = EnumMap<BackupSource, File>(BackupSource::class.java)
            places[BackupSource.LOCAL] = file
            // Google is added only when a saved account string is present; both entries share the
            // same file.
            if (service.preferenceManager.getGoogleAccount().isNotEmpty()) places[BackupSource.GOOGLE] = file
            for (entry in places.entries) {
                try {
                    // Only the Google entry uploads; the LOCAL entry goes straight to
                    // ExportEntryUploadAction with the written file.
                    if (entry.key == BackupSource.GOOGLE) service.getDriveStorage().upload(file, file.name)
                    ExportEntryUploadAction(timestamp, service, entry).invoke(null)
                } catch (e: Exception) {
                    // Catching per entry keeps one failing place from skipping the others.
                    ExportEntryFailureListener(entry, service).onFailure(e)
                }
            }
            // Reached even when entries failed, since their errors were caught above.
            service.stopForegroundAndSelf { EventBus.getDefault().post(BackupStatusEvent.Completed) }
        } catch (e: Exception) {
            ExportFailureListener(service).onFailure(e)
        }
        return Unit
    }

    companion object {
        init {
            Loader.l(1901644073)
        }
    }
}
