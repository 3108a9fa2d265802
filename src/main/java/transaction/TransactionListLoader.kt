@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package transaction

import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda with two arguments, tied to the transaction list activity.
 */
class TransactionListLoader(
    @JvmField val activity: TransactionListActivity,
    continuation: Continuation<in TransactionListLoader>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Holds the resume position of the suspended body between invocations.
     */
    @JvmField
    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            // Binds the native method bodies of this class.
            Loader.l(-1714966215)
        }
    }

    /**
     * Passes flow emissions to the activity it holds.
     */
    class ActivityCollector<T>(@JvmField val activity: TransactionListActivity) : FlowCollector<T> {

        external override suspend fun emit(value: T)

        companion object {
            init {
                // Binds the native method bodies of this class.
                Loader.l(1150194307)
            }
        }
    }
}
