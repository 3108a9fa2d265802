/*
 * Runs a restore as a two-argument suspend lambda bound to an ImportBackupService and a Uri.
 * importBackup restores from the uri, then the service stops and posts RestoreEvent.Done with the
 * returned value, followed by RestoreEvent.Completed. Any exception goes to
 * ImportBackupErrorHandler instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.backup2

import android.net.Uri
import com.app.velvilix.ui.backup.services.ImportBackupService
import events.RestoreEvent
import org.greenrobot.eventbus.EventBus
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ImportUriLambda(
    val `$uri`: Uri,
    val `this$0`: ImportBackupService,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ImportUriLambda(`$uri`, `this$0`, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * The first argument is ignored. create copies the captured uri and service into a new
     * instance, and the body starts at once with Unit.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ImportUriLambda).invokeSuspend(Result.success(Unit))

    /** Restores the backup at the uri, then stops the service and tells the screens how many rows came back. */
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val service = `this$0`
        try {
            val restored = service.importBackup(`$uri`)
            service.stopForegroundAndSelf {
                // Posted from the stop callback, so subscribers hear of it only after the job is
                // cancelled and stopSelf has been requested.
                EventBus.getDefault().post(RestoreEvent.Done(restored, false))
                EventBus.getDefault().post(RestoreEvent.Completed)
            }
        } catch (e: Exception) {
            // On this path neither event is posted here and stopForegroundAndSelf is not called.
            ImportBackupErrorHandler(service, e).invoke()
        }
        return Unit
    }

    companion object {
        init {
            Loader.l(282328838)
        }
    }
}
