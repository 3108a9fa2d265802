@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.app.velvilix.ui.apptransfer.appTransferServices

import android.content.Intent
import android.database.Cursor
import android.os.IBinder
import app.transfer2.ExportTransferServiceBase
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ExportFavoriteStickersUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import java.util.EnumMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Sticker export service with native lifecycle and export steps.
 */
@Instrumented
class ExportAppTransferService : ExportTransferServiceBase() {
    lateinit var favoriteStickersUseCase: ExportFavoriteStickersUseCase
    var fileNames = arrayListOf<String>()
    var directoryNames = arrayListOf<String>()
    /**
     * The same list type is passed into l, so native code may append to it.
     */
    var filePaths = arrayListOf<String>()

    override external fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    override external fun onBind(intent: Intent?): IBinder?

    external fun n(chunk: Account, dest: EnumMap<*, *>?, maxProgressFlow: ArrayList<String>, continuation: ContinuationImpl): Any?

    external fun l(packName: String, stickerCursor: Cursor, includeData: Boolean, filePaths: ArrayList<String>): String

    class ExportStep(val service: ExportAppTransferService, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
        /**
         * Coroutine resume state that is read and written by the native invokeSuspend.
         */
        var label: Int = 0
        var spilledValue: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override operator fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Registers this nested class separately, since it can be loaded on its own.
                Loader.l(811486875)
            }
        }
    }

    companion object {
        /**
         * Plain static counter with no synchronization.
         */
        var activeExports: Int = 0

        /**
         * localDir may be null.
         */
        @JvmStatic
        external fun m(service: ExportAppTransferService, stickerPackId: String, localDir: Cursor?): String

        @JvmStatic
        external fun k(service: ExportAppTransferService, continuation: ContinuationImpl): Any?

        init {
            // Must run before any external member of this class is called.
            System.loadLibrary("velvilix")
            Loader.l(-389564022)
        }
    }
}
