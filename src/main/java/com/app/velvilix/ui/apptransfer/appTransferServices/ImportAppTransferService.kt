@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.app.velvilix.ui.apptransfer.appTransferServices

import backupdrive.BackupSource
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

/**
 * Import service for stickers and data; its lifecycle is native.
 */
@Instrumented
class ImportAppTransferService : ImportTransferServiceBase() {
    lateinit var importStickersUseCase: ImportStickersUserCase
    /**
     * Same binder instance is returned for every bind.
     */
    val binder = LocalBinder()

    inner class LocalBinder : Binder()

    override external fun onCreate()

    override external fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    override external fun onBind(intent: Intent?): IBinder?

    external fun n(uri: String): String?

    override external fun onDestroy()

    external fun o(): Notification

    /**
     * Writes the parsed JSON into db and reports success as a Boolean.
     */
    external fun p(db: SQLiteDatabase, jsonString: String): Boolean

    class ImportStep(val file: File, val service: ImportAppTransferService, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
        /**
         * pendingLines and index keep the progress through lines across suspensions.
         */
        var pendingLines: MutableList<String>? = null
        var label: Int = 0
        var index: Int = 0
        var spilledValue: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override operator fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Registers this nested class separately, since it can be loaded on its own.
                Loader.l(-1517981586)
            }
        }
    }

    companion object {
        /**
         * Unsynchronized shared counter.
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

        /**
         * Both the source and function arguments may be null.
         */
        @JvmStatic
        external fun k(service: ImportAppTransferService, dataBytes: Uri, progressMax: BackupSource?, messagePrefix: NativeFileFunction?, continuation: ContinuationImpl): Any?

        init {
            // Must run before any external member of this class is called.
            System.loadLibrary("velvilix")
            Loader.l(-156261791)
        }
    }
}
