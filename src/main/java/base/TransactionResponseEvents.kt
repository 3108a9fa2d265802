package base

import api.ApiResponse
import app.ui2.Resource
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands a transaction reply whose status is true on to the screen's event flow as a success.
 */
suspend fun ApiResponse.emitTransactionResponse(events: MutableSharedFlow<Resource<ApiResponse>>) {
    events.emit(Resource.SuccessResource(this))
}
