package app.conversation.ui

import android.net.Uri
import api.ApiResponse
import app.network.ErrorCode
import app.ui2.Resource
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Sends the whole response as a success on the channel: Kotlin's suspend form of ErrorResultHelper.
 */
suspend fun <T> sendResult(result: ApiResponse, channel: SendChannel<Resource<T>>) {
    suspendCoroutineUninterceptedOrReturn<Unit> { ErrorResultHelper.sendResult(result, channel, it) }
}

/**
 * Sends only the response's message as an error on the channel: Kotlin's suspend form of
 * ErrorMessageHelper.
 */
suspend fun <T> sendError(
    result: ApiResponse,
    code: ErrorCode = ErrorCode.RESPONSE_ERROR,
    uri: Uri? = null,
    channel: SendChannel<Resource<T>>
) {
    suspendCoroutineUninterceptedOrReturn<Unit> { ErrorMessageHelper.sendError(result, code, uri, channel, it) }
}
