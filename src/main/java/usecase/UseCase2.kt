package usecase

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiErrorType
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import retrofit2.HttpException
import retrofit2.Response

/**
 * The use cases that report to an [ApiCallback]: `useCase.execute(callback, params)` runs
 * [buildUseCase] on [dispatcher] in [scope] and hands its result to `onApiSuccess`, or an
 * [ApiError] to `onApiError`. A subclass returns either the body or the Retrofit Response of it;
 * a Response that is not successful is reported as an error with its code and error body.
 * A null callback runs the call and reports nothing.
 */
abstract class UseCase2<Params, Result> {

    abstract suspend fun buildUseCase(params: Params?): Any?

    /** [execute] with its default scope and dispatcher, in the form Java callers can use. */
    fun executeForJava(callback: ApiCallback<*>?, params: Params?): Job = execute(callback, params)

    fun execute(
        callback: ApiCallback<*>?,
        params: Params? = null,
        scope: CoroutineScope = defaultScope,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Deferred<Unit> = scope.async(dispatcher) {
        @Suppress("UNCHECKED_CAST")
        val target = callback as ApiCallback<Any?>?
        val result = try {
            buildUseCase(params)
        } catch (e: Exception) {
            target?.onApiError(toApiError(e))
            return@async
        }
        if (result is Response<*>) {
            if (result.isSuccessful) {
                target?.onApiSuccess(result.body())
            } else {
                val body = result.errorBody()?.string()
                target?.onApiError(ApiError(typeOf(result.code()), result.code(), result.message(), body))
            }
        } else {
            target?.onApiSuccess(result)
        }
    }

    /** Runs the use case without params in coroutineScope, as the sync workers call it. */
    fun execute(callback: ApiCallback<*>?, coroutineScope: CoroutineScope): Deferred<Unit> =
        execute(callback, null, coroutineScope)

    companion object {
        private val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        private fun typeOf(code: Int): ApiErrorType = when (code) {
            400 -> ApiErrorType.HTTP_BAD_REQUEST
            401 -> ApiErrorType.HTTP_UNAUTHORIZED
            404 -> ApiErrorType.HTTP_NOT_FOUND
            429 -> ApiErrorType.HTTP_TOO_MANY_REQUEST
            503 -> ApiErrorType.HTTP_UNAVAILABLE
            else -> ApiErrorType.RESPONSE_ERROR
        }

        /** A thrown HTTP error keeps its code and body; a failed connection is a connectivity error. */
        private fun toApiError(e: Exception): ApiError = when (e) {
            is HttpException -> ApiError(
                typeOf(e.code()), e.code(), e.message(), e.response()?.errorBody()?.string()
            )
            is IOException -> ApiError(ApiErrorType.CONNECTIVITY_EXCEPTION, 0, e.message, null)
            else -> ApiError(ApiErrorType.UNKNOWN_EXCEPTION, 0, e.message, null)
        }
    }
}
