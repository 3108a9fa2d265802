@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notification.sync

import com.galtero.sdk.ui.notification.NotificationListActivity
import velvilix.Loader
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector

// Callback flow for the NotificationList data.
internal class NotificationListFlow(private val activity: NotificationListActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the coroutine's resume point; it stays 0 until the native body advances it.
     */
    private var label = 0 // Coroutine state label.

    // The method bodies are bound natively by Loader when the class loads.
    companion object {
        init {
            // Must run before any external member below is called, or the call fails with
            // UnsatisfiedLinkError.
            Loader.l(-17520874)
        }
    }

    /**
     * Arity 2 in the constructor matches invoke's two parameters: the receiver value and the
     * continuation.
     */
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    class Collector<T>(val activity: NotificationListActivity) : FlowCollector<T> {

        // The emit body is bound natively by Loader when the class loads.
        companion object {
            init {
                Loader.l(1012321373)
            }
        }

        // Binding happens in the nested companion, so loading NotificationListFlow alone does not
        // bind emit.
        external override suspend fun emit(value: T)
    }
}
