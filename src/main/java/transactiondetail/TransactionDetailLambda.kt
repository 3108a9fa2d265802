/*
 * Runs the detail screen's collection of detail results as a hand-built suspend lambda: invoke
 * creates a fresh instance and starts it, and invokeSuspend begins collecting the view model's
 * detailFlow. Each result goes to ResponseCollectLambda, which fills the screen's bound views on
 * success or shows a dialog on failure. Because detailFlow is a shared flow, which never
 * completes, collection stays suspended and the coroutine stays at label 1 until its scope is
 * cancelled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package transactiondetail

import app.ui2.Resource
import app.ui3.utcToLocalDateTime
import com.galtero.sdk.databinding.ActivityTransactionDetailBinding
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import velvilix.Loader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import transactions.TransactionDetailsResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// The detail screen's coroutine: it follows the view model's detail results while the screen lives.
class TransactionDetailLambda(
    private val activity: TransactionDetailActivity,
    completion: Continuation<Any?>? = null
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 before the first run and 1 once collection has started; a resume at label 1 only
     * returns Unit.
     */
    private var label = 0

    /**
     * Each start gets its own instance, so the label is never shared between runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        TransactionDetailLambda(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(receiver: Any?, completion: Any?): Any? =
        (create(receiver, completion as Continuation<*>) as TransactionDetailLambda).invokeSuspend(Result.success(Unit))

    /** Label 0 starts following the detail results with ResponseCollectLambda; label 1 is its end. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in on resume, such as cancellation, is rethrown before any state
        // changes.
        result.getOrThrow()
        if (label == 0) {
            // Set before starting, so when the collection later resumes this continuation it falls
            // through to return Unit instead of collecting again.
            label = 1
            val outcome = suspend { activity.viewModel.detailFlow.collect(ResponseCollectLambda(activity, CoroutineScope(context))) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            // Returning COROUTINE_SUSPENDED tells the caller the coroutine is parked inside
            // collect.
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    class ResponseCollectLambda(
        private val activity: TransactionDetailActivity,
        private val scope: CoroutineScope
    ) : FlowCollector<Resource<Any?>> {
        /**
         * The transaction that comes shows its other party (the recipient of what was paid out, else the sender),
         * amount, status, date and note; a failure shows in the SDK's dialog.
         */
        override suspend fun emit(value: Resource<Any?>) {
            // With no binding the result is dropped, whether it is a success or an error.
            val views = activity.binding as ActivityTransactionDetailBinding? ?: return
            when (value) {
                is Resource.SuccessResource<*> -> {
                    // A success with no transaction inside leaves every view unchanged.
                    val item = (value.data as TransactionDetailsResponse).result?.transaction ?: return
                    // The recipient is preferred; the sender is used only when the recipient is
                    // null.
                    val party = item.recipient ?: item.sender
                    // The name falls back from display name to account number to blank. Example: a
                    // party with an empty displayName and account number 1234 shows 1234.
                    views.tvName.text = party?.displayName.orEmpty().ifEmpty { party?.accountNumber.orEmpty() }
                    views.tvAmount.text = item.formattedAmount
                    views.tvStatus.text = item.status.orEmpty()
                    // An empty date leaves the previous date text in place instead of being
                    // converted.
                    if (item.date.isNotEmpty()) views.tvDate.text = utcToLocalDateTime(activity, item.date)
                    views.tvDescription.text = item.note.orEmpty()
                    // The status is stored on the activity as well as shown, with null stored as
                    // an empty string.
                    activity.transactionStatus = item.status.orEmpty()
                }
                is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
                else -> {}
            }
        }

        external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external fun invoke(receiver: Any?, completion: Any?): Any?

        external fun invokeSuspend(result: Any?): Any?

        companion object {
            init {
                Loader.l(-227557955)
            }
        }
    }

    companion object {
        init {
            Loader.l(-234826803)
        }
    }
}
