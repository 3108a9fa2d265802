package payment

import app.network.ApiException2
import app.ui2.Resource as Result2

class ErrorEmitter(private val viewModel: FundInViewModel) {

    /**
     * Only ApiException2 is turned into an error event, and any other throwable is dropped without
     * emitting.
     */
    suspend fun emitError(e: Throwable) {
        if (e is ApiException2)
            viewModel.navigationEvents.emit(Result2.ErrorResource(e.getErrorMessage()))
    }
}
