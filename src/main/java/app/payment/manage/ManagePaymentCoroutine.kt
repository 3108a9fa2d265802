@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.payment.manage

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.lifecycle.lifecycleScope
import app.ui2.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda taking two arguments: it follows the removals of bank accounts (the view model's
 * deletePaymentSourcesFlow): a removal asks for the list again, a refused one shows the server's message; its inner coroutine's bodies are still external.
 */
class ManagePaymentCoroutine(
    @JvmField val activity: ManagePaymentActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine; invokeSuspend reads it to pick up where the last
     * suspension left off.
     */
    @JvmField
    var label = 0

    /**
     * Returns COROUTINE_SUSPENDED while waiting, otherwise the final value.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend {
                activity.fundingViewModel().deletePaymentSourcesFlow.collect(FlowCollector { deleted ->
                    // A removal the server made is followed by the list asked for again (ManageBankPaymentInnerCoroutine).
                    if (deleted is Resource.SuccessResource) {
                        activity.lifecycleScope.launch(block = ManageBankPaymentCoroutine.ManageBankPaymentInnerCoroutine(activity, null)
                            as suspend CoroutineScope.() -> Unit)
                    } else if (deleted is Resource.ErrorResource) {
                        // A removal the server refuses shows its message; the list stays.
                        activity.adapter?.showSimpleDialog(activity, description = deleted.message)
                    }
                })
            }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ManagePaymentCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * Builds a fresh instance with create, then runs it through invokeSuspend.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ManagePaymentCoroutine).invokeSuspend(Result.success(Unit))

    companion object {
        // Must run before any external method is called, or the call fails with
        // UnsatisfiedLinkError.
        init {
            // Loads the native implementations of this class's methods.
            Loader.l(347406073)
        }
    }

    /**
     * Nested two-argument suspend lambda over the same activity; it keeps its last outcome in
     * result.
     */
    class ManagePaymentInnerCoroutine(
        @JvmField val activity: ManagePaymentActivity,
        completion: Continuation<Any?>?
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        @JvmField
        var result: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?

        companion object {
            init {
                // Loads the native implementations of this class's methods.
                Loader.l(-796488373)
            }
        }
    }
}
