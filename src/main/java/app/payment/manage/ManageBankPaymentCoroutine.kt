@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.payment.manage

import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.lists.TransactionAdapter
import app.payments.dto.PayoutSourcesResponse
import app.ui2.Resource
import binding.ManagePaymentBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda for the bank path: it follows the bank accounts the server sends (the view model's
 * payoutSourcesFlow) and shows each list in the screen's bank account list.
 */
class ManageBankPaymentCoroutine(
    @JvmField val activity: ManagePaymentActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * State machine resume point; it starts at zero for a fresh instance.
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
                activity.fundingViewModel().payoutSourcesFlow.collect(FlowCollector { accounts ->
                    // Only a list the server sent is shown; loading and errors leave the list as it is.
                    if (accounts is Resource.SuccessResource) {
                        ((activity.binding as ManagePaymentBinding).rvBankAccountList.adapter as TransactionAdapter)
                            .addDataItems(accounts.data.result)
                    }
                })
            }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ManageBankPaymentCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * Calls create and then invokeSuspend on the new instance.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ManageBankPaymentCoroutine).invokeSuspend(Result.success(Unit))

    companion object {
        // Links the native bodies; any call made before this throws UnsatisfiedLinkError.
        init {
            // Loads the native implementations of this class's methods.
            Loader.l(-1212916721)
        }
    }

    /**
     * Inner bank coroutine: asks the server for the bank accounts (runPayoutSources); it holds the
     * call's outcome in result between resumptions.
     */
    class ManageBankPaymentInnerCoroutine(
        @JvmField val activity: ManagePaymentActivity,
        completion: Continuation<Any?>?
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        @JvmField
        var result: Any? = null

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            ManageBankPaymentInnerCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>

        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as ManageBankPaymentInnerCoroutine).invokeSuspend(Result.success(Unit))

        public override fun invokeSuspend(result: Result<Any?>): Any? {
            result.getOrThrow()
            if (this.result == null) {
                this.result = suspend { activity.fundingViewModel().runPayoutSources() }
                    .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                if (this.result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            return Unit
        }

        companion object {
            init {
                // Loads the native implementations of this class's methods.
                Loader.l(2107194642)
            }
        }
    }
}
