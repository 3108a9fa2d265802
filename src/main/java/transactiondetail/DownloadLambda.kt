@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package transactiondetail

import app.ui2.Resource
import app.ui3.shareFile
import com.app.velvilix.R
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// The detail screen's invoice coroutine: it follows the view model's invoice results while the screen lives.
class DownloadLambda(
    private val activity: TransactionDetailActivity,
    completion: Continuation<Any?>? = null
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    /**
     * Builds the coroutine continuation for the download lambda.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DownloadLambda(activity, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(receiver: Any?, completion: Any?): Any? =
        (create(receiver, completion as Continuation<*>) as DownloadLambda).invokeSuspend(Result.success(Unit))

    /** Label 0 starts following the invoice results with DownloadCollectLambda; label 1 is its end. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val outcome = suspend { activity.viewModel.invoiceFlow.collect(DownloadCollectLambda(activity)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    class DownloadCollectLambda<T>(
        private val activity: TransactionDetailActivity
    ) : FlowCollector<T> {
        /**
         * The saved invoice is shared as a PDF, as the wallet's withdrawal shares its invoice; a failure shows in
         * the SDK's dialog.
         */
        override suspend fun emit(value: T) {
            when (value) {
                is Resource.SuccessResource<*> -> shareFile(activity, value.data as File, "application/pdf",
                    activity.getString(R.string.file_provider_authority), null)
                is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
                else -> {}
            }
        }

        companion object {
            init {
                // Registers the collector's native emit before first use.
                Loader.l(-1552628839)
            }
        }
    }

    companion object {
        init {
            // Registers the outer class's native methods on class initialisation.
            Loader.l(847738315)
        }
    }
}
