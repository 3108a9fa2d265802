@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package transaction

import androidx.core.view.isVisible
import app.ui2.Resource
import com.galtero.sdk.databinding.ActivityTransactionListBinding
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import transactions.GetTransactionsResponse
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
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

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        TransactionListLoader(activity, completion as Continuation<in TransactionListLoader>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as TransactionListLoader).invokeSuspend(Result.success(Unit))

    /** Label 0 starts following the view model's pages with ActivityCollector (while the screen lives); label 1 is its end. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend { activity.viewModel.resultFlowOutput.collect(ActivityCollector(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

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

        /**
         * A page that comes replaces the list from the first page on, or is added after it, and the next may be
         * asked for; the server has more while its count is over the list's; an empty list shows the empty text; a failure shows in the SDK's dialog.
         */
        override suspend fun emit(value: T) {
            val views = activity.binding as ActivityTransactionListBinding? ?: return
            when (value) {
                is Resource.SuccessResource<*> -> {
                    val page = (value.data as GetTransactionsResponse).result
                    if (activity.pageNumber == 1) activity.transactions.clear()
                    activity.transactions.addAll(page.transactionsList)
                    activity.hasMorePages = (page.count ?: 0) > activity.transactions.size
                    activity.adapter?.setItems(ArrayList(activity.transactions))
                    activity.isLoading = false
                    views.emptyTransactionsText.isVisible = activity.transactions.isEmpty()
                    views.rvTransactions.isVisible = activity.transactions.isNotEmpty()
                }
                is Resource.ErrorResource<*> -> {
                    activity.isLoading = false
                    activity.dialogManager.showSimpleDialog(activity, description = value.message)
                }
                else -> {}
            }
        }

        companion object {
            init {
                // Binds the native method bodies of this class.
                Loader.l(1150194307)
            }
        }
    }
}
