/*
 * Coroutine body, written directly as a SuspendLambda, that shows or hides the fragment's progress
 * bar according to the isLoading value captured at construction. create copies the captured fields
 * into a new instance bound to the given completion. invoke builds that instance and runs
 * invokeSuspend at once. The body never suspends and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.forward

import app.ui.binding.ForwardListBinding
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class ForwardListVisibilityUpdate(
    @JvmField val isLoading: Boolean,
    @JvmField val fragment: NewForwardListFragment,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ForwardListVisibilityUpdate(
            this.isLoading,
            this.fragment,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument is cast to CoroutineScope, but create ignores it.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ForwardListVisibilityUpdate)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure delivered as the resume result before any view is touched.
        result.getOrThrow()
        // Whether the bar is shown or hidden depends only on the captured flag.
        if (this.isLoading) {
            (fragment.viewDataBinding as ForwardListBinding).progressBar.show()
        } else {
            (fragment.viewDataBinding as ForwardListBinding).progressBar.hide()
        }
        return Unit
    }
}
