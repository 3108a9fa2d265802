/*
 * Declares two suspend tasks, one over a list of items for the main activity and one for a single
 * stickers pack with an outcome. Their create, invoke and invokeSuspend bodies are native, and
 * each class calls Loader.l from its companion initializer when the class loads. The file-level
 * suppressions let both classes extend the coroutine library's internal SuspendLambda and override
 * its members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.chat.tasks

import app.call.Outcome
import com.app.velvilix.ui.main.activity.MainActivity
import com.velvilix.data.local.entity.stickers.StickersPack
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * The arity 2 given to SuspendLambda matches the two-argument invoke of Function2.
 */
class PackLoadLambda(
    private val items: ArrayList<Any?>,
    private val activity: MainActivity,
    continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    external override fun invoke(scope: Any?, completion: Any?): Any?
    external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(382543691)
        }
    }

    /** Suspend task for a single stickers pack; its body is native. */
    class StickersPackLambda(
        private val activity: MainActivity,
        private val pack: StickersPack,
        private val outcome: Outcome,
        continuation: Continuation<Any?>
    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
        external override fun invoke(scope: Any?, completion: Any?): Any?
        external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(2123798520)
            }
        }
    }
}
