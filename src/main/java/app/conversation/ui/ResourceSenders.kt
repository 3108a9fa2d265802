package app.conversation.ui

import android.net.Uri
import api.ApiResponse
import app.network.ErrorCode
import app.ui2.Resource
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends the whole response as a success on the channel (the form ErrorResultHelper shows).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> sendResult(result: ApiResponse, channel: SendChannel<Resource<T>>) {
    channel.send(Resource.SuccessResource(result as T))
}

/**
 * Sends only the response's message as an error on the channel (the form ErrorMessageHelper shows).
 */
suspend fun <T> sendError(
    result: ApiResponse,
    code: ErrorCode = ErrorCode.RESPONSE_ERROR,
    uri: Uri? = null,
    channel: SendChannel<Resource<T>>
) {
    channel.send(Resource.createError(result.message, code, uri))
}
