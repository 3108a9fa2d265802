package transactiondetail

import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import velvilix.Loader
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutine bodies are implemented in native code registered through Loader.
class TransactionDetailLambda(
    private val activity: TransactionDetailActivity
) {
    /**
     * Builds the coroutine continuation for this lambda.
     */
    external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    /**
     * Starts the coroutine with the given receiver and completion.
     */
    external fun invoke(receiver: Any?, completion: Any?): Any?

    external fun invokeSuspend(result: Any?): Any?

    class ResponseCollectLambda(
        private val activity: TransactionDetailActivity,
        private val scope: CoroutineScope
    ) {
        external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external fun invoke(receiver: Any?, completion: Any?): Any?

        external fun invokeSuspend(result: Any?): Any?

        companion object {
            init {
                // Registers the native methods of this nested class before any of them is called.
                Loader.l(-227557955)
            }
        }
    }

    companion object {
        init {
            // Registers the outer class's native methods when the class is first initialised.
            Loader.l(-234826803)
        }
    }
}
