package app.lean.bank

import app.ui2.Resource
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits a successful result into a screen's event flow; the callers have checked its status
 * before.
 */
object FlowUtils {

    suspend fun <T> emitSuccess(result: T, flow: MutableSharedFlow<in Resource<T>>) {
        flow.emit(Resource.SuccessResource(result))
    }

    suspend fun <T> emitResponse(result: T, flow: MutableSharedFlow<in Resource<T>>) = emitSuccess(result, flow)

    suspend fun <T> emitResult(result: T, flow: MutableSharedFlow<in Resource<T>>) = emitSuccess(result, flow)

    suspend fun <T> emitResourceSuccess(result: T, flow: MutableSharedFlow<in Resource<T>>) = emitSuccess(result, flow)

    suspend fun <T> handleGenerateSessionResponse(result: T, flow: MutableSharedFlow<in Resource<T>>) = emitSuccess(result, flow)
}
