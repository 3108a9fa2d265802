package payment

import app.network.ApiException
import app.ui2.Resource as Result2

class ErrorEmitter(private val viewModel: FundInViewModel) {

    /**
     * Only ApiException is turned into an error event, and any other throwable is dropped without
     * emitting.
     */
    suspend fun emitError(e: Throwable) {
        if (e is ApiException)
            viewModel.navigationEvents.emit(Result2.ErrorResource(e.getErrorMessage()))
    }
}
