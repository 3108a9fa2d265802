/*
 * Holds the values a migration coroutine captures: two Deferred references, ids, the service and a
 * string, while its create, invoke and invokeSuspend bodies are external native methods. The
 * companion's initializer calls Loader.l with a fixed constant when the class is initialized,
 * before any of those external methods can run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.migration

import kotlinx.coroutines.Deferred
import velvilix.Loader
import com.app.velvilix.ui.main.datamigration.DataMigrationService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class DataMigrationCoroutine(
    @JvmField val stopMigrationJob: Ref.ObjectRef<Deferred<Boolean>>,
    @JvmField val serviceId: String,
    @JvmField val chatJid: String,
    @JvmField val serviceContext: DataMigrationService,
    @JvmField val startJob: Ref.ObjectRef<Deferred<Boolean>>,
    @JvmField val serviceId2: String,
    @JvmField val internalCallback: String,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    companion object {
        init {
            Loader.l(-380812425)
        }
    }

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?
}
