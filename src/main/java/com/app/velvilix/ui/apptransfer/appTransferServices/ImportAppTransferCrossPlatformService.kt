/*
 * An import service for cross-platform transfers whose lifecycle callbacks and helper methods are
 * external, as are the create, invoke and invokeSuspend of its suspend step ImportStep. ImportStep
 * carries the file to import and the service it works for. The Kotlin side holds the injected
 * ImportRepository, Gson, FileBackend and CallLogImporter, a LocalBinder, and a value computed
 * lazily through NativeResultThunk. The outer companion loads the velvilix library and calls
 * Loader.l, and ImportStep's companion calls Loader.l when that class is first initialized.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.app.velvilix.ui.apptransfer.appTransferServices

import repository.ImportRepository
import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import app.transfer2.ImportCrossPlatformServiceBase
import app.transfer2.NativeResultThunk
import app.call.SecureSettings as PreferenceManager2
import calllog.CallLogImporter
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import net.zetetic.database.sqlcipher.SQLiteDatabase

@Instrumented
class ImportAppTransferCrossPlatformService : ImportCrossPlatformServiceBase() {
    /**
     * All four lateinit fields throw UninitializedPropertyAccessException if they are read before
     * they are set.
     */
    lateinit var importRepository: ImportRepository
    lateinit var gson: Gson
    lateinit var fileBackend: FileBackend
    lateinit var importProgress: CallLogImporter
    /**
     * Created with the service. As an inner class it keeps a reference to this service instance.
     */
    val binder = LocalBinder()
    /**
     * NativeResultThunk runs on first access only and the result is cached for the life of the
     * service.
     */
    val lazyNotification: Lazy<Any?> = lazy(NativeResultThunk())

    inner class LocalBinder : Binder()

    override external fun onCreate()

    override external fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    override external fun onBind(intent: Intent?): IBinder?

    override external fun onDestroy()

    external fun n(): Notification

    external fun o(db: SQLiteDatabase, items: ArrayList<Any?>, tableName: String): Boolean

    class ImportStep(val file: File, val service: ImportAppTransferCrossPlatformService, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
        /**
         * Holds a value saved between suspensions of the step.
         */
        var spilledValue: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override operator fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Runs when ImportStep is first initialized, separately from the outer companion.
                Loader.l(-514346541)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance in the process through the companion.
         */
        var activeImports: Int = 0

        @JvmStatic
        external fun k(service: ImportAppTransferCrossPlatformService, file: Uri, preferenceRepo: PreferenceManager2)

        @JvmStatic
        external fun l(service: ImportAppTransferCrossPlatformService, items: ArrayList<Any?>)

        @JvmStatic
        external fun m(service: ImportAppTransferCrossPlatformService, jsonString: String): MutableList<String?>

        init {
            System.loadLibrary("velvilix")
            // Runs once per process, after the velvilix library is loaded.
            Loader.l(1168205120)
        }
    }
}
