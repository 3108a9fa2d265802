/*
 * A foreground export service whose start and bind callbacks, its helpers and its suspend step
 * ExportStep are external methods. The Kotlin side holds the injected collaborators, a pending
 * file list, a file map and a notification value built lazily through NativeThunk. Each companion
 * init calls Loader.l once when its class is first initialized, and the outer companion loads the
 * velvilix library first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.app.velvilix.ui.apptransfer.appTransferServices

import repository.AccountRepository
import app.transfer2.ExportCrossPlatformServiceBase
import app.transfer2.NativeThunk
import calllog.CallMessageMapper
import android.content.Intent
import android.os.IBinder
import com.app.velvilix.conversation.main.entities.Account
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import java.util.EnumMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

@Instrumented
class ExportAppTransferCrossPlatformService : ExportCrossPlatformServiceBase() {
    /**
     * lateinit, so reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var exportUseCase: CallMessageMapper
    lateinit var accountRepository: AccountRepository
    var pendingFiles: ArrayList<String> = arrayListOf()

    init {
        // Allocated and discarded; the list is never stored
        ArrayList<String>()
    }

    val fileMap = mutableMapOf<String, Any>()
    /**
     * NativeThunk runs on first access only and the result is cached. lazy's default mode
     * synchronizes that first computation across threads.
     */
    val lazyNotification: Lazy<Any?> = lazy(NativeThunk())

    override external fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    override external fun onBind(intent: Intent?): IBinder?

    external fun l(chunk: Account, dest: EnumMap<*, *>?, maxProgressFlow: ArrayList<String>, continuation: ContinuationImpl): Any?

    class ExportStep(val service: ExportAppTransferCrossPlatformService, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
        // Hold the coroutine's resume point and a saved value between suspensions.
        var label: Int = 0
        var spilledValue: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override operator fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Runs when ExportStep is first initialized, separately from the outer class's
                // companion.
                Loader.l(1792617006)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance in the process shares this one count.
         */
        var activeExports: Int = 0

        @JvmStatic
        external fun k(service: ExportAppTransferCrossPlatformService, continuation: ContinuationImpl): Any?

        init {
            System.loadLibrary("velvilix")
            Loader.l(-1512847342)
        }
    }
}
