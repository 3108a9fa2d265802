/*
 * Declares two coroutine lambda classes bound to a CameraViewActivity whose create, invoke and
 * invokeSuspend bodies are external, so no step of the coroutine runs in Kotlin here. Each
 * companion init calls Loader.l with its own constant when its class is first initialised, before
 * any instance exists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.camera.listeners

import com.app.velvilix.ui.main.cameraview.CameraViewActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * The arity 2 passed to SuspendLambda matches the two parameters of invoke, and the given
 * continuation becomes the lambda's completion.
 */
class CameraViewSuspendLambda(
    @JvmField val cameraActivity: CameraViewActivity,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?


    class PreviewSuspendLambda(
        @JvmField val cameraActivity: CameraViewActivity,
        continuation: Continuation<Any?>?
    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Registers the native method bodies of this class
                Loader.l(1459165890)
            }
        }
    }


    companion object {
        init {
            // Registers the native method bodies of this class
            Loader.l(-163233562)
        }
    }
}
