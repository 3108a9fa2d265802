package transactiondetail

import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// The coroutine bodies are implemented in native code registered through Loader.
class DownloadLambda(
    private val activity: TransactionDetailActivity
) {
    /**
     * Builds the coroutine continuation for the download lambda.
     */
    external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external fun invoke(receiver: Any?, completion: Any?): Any?

    external fun invokeSuspend(result: Any?): Any?

    class DownloadCollectLambda<T>(
        private val activity: TransactionDetailActivity
    ) : FlowCollector<T> {
        // Each value the flow emits is handled by native code.
        external override suspend fun emit(value: T)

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
