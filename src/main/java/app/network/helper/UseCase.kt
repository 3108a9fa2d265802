/*
 * Abstract base for network use cases. A subclass supplies the service call by overriding one link
 * of the fetchResponse → execute → fetch → run → buildUseCase chain, and invoke runs that call on
 * Dispatchers.IO and routes the outcome to a WalletApiCallback. A successful body goes to b.
 * Non-2xx replies and thrown exceptions pass through handleException, which maps them to an
 * ErrorCode and reports an ApiException through a. For session-level codes it instead posts an
 * EventBus event via dispatchErrorEvent. Error bodies are decrypted with the supplied
 * AesGcmEncryption and parsed as JSON first, and the flow, execute and executeWithUri forms all
 * wrap invoke.
 */
package app.network.helper

import com.core.domain.remote.CPHTTPNotFoundException
import com.core.domain.remote.CPNetworkException
import com.core.domain.remote.CPServerNotAvailableException
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import android.net.Uri
import androidx.work.UseCaseCallback
import androidx.work.WalletApiCallback
import app.settings.model2.ApiError
import app.settings.model2.InternetConnectionUnavailableEvent
import app.settings.model2.RequestRefreshPIN
import app.settings.model2.RequestResetVIP
import app.settings.model2.ScheduledMaintenanceAlertToken
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.conference.BaseResponse
import app.ui2.Resource
import retrofit2.HttpException
import retrofit2.Response
import app.network.ApiException
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.log.Logger2 as Logger
import app.util4.EMPTY
import app.crypto2.AesGcmEncryption
import org.greenrobot.eventbus.EventBus

@Instrumented
abstract class UseCase<T, in Params> {

    /**
     * silent affects only the session events raised from a parsed error body; connectivity and
     * server-unavailable events are posted regardless.
     */
    suspend operator fun invoke(
        handler: WalletApiCallback,
        params: Params? = null,
        mapper: AesGcmEncryption,
        silent: Boolean = false
    ) {
        // The whole call runs inside this block, so the handler's b and a callbacks also run on an
        // IO thread.
        withContext(Dispatchers.IO) {
            try {
                // A use case that gets no response from its service reports nothing.
                val result: Any = fetchResponse(params, mapper) ?: return@withContext
                // A service that returns the body itself (a non-2xx reply throws HttpException)
                // hands it on as it is.
                if (result !is Response<*>) {
                    handler.b(result)
                    return@withContext
                }
                val responseEntity: Response<*> = result

                // isSuccessful means a 2xx status; a success with a null body, such as a 204,
                // calls no handler method at all.
                if (responseEntity.isSuccessful) {

                    responseEntity.body()?.let {
                        handler.b(it)
                    }

                } else {
                    // Wrapping the failed reply in HttpException sends it through the same
                    // status-code mapping as an HttpException thrown by a service that returns
                    // bodies directly.
                    handleException(handler, HttpException(responseEntity), mapper, silent)
                }
            } catch (e: CancellationException) {
                // Caught before the generic Exception so that cancelling the caller's coroutine
                // propagates instead of being reported to the handler.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("okhttp", "CPNetworkUseCaseHelper::execute:   Exception  ${e}")
                handleException(handler, e, mapper, silent)
            }
        }
    }

    /**
     * The flow form of [invoke], for screens that chain onResourceSuccess / onResourceError: one
     * SuccessResource with the answer, or one ErrorResource with the failure's message and code (a
     * server code that ErrorCode names, else the kind of HTTP failure). An answer whose status is
     * false counts as a failure with the server's message. Session errors that UseCase raises as
     * events, and a call with no answer, emit nothing.
     */
    operator fun invoke(params: Params?, mapper: AesGcmEncryption): Flow<Resource<T>> = flow {
        // invoke suspends until the callback has run, so outcome is already set, or still null,
        // when the flow reaches the emit below.
        var outcome: Resource<T>? = null
        invoke(object : WalletApiCallback() {
            @Suppress("UNCHECKED_CAST")
            override suspend fun b(result: Any?) {
                outcome = if (result is BaseResponse && !result.status) {
                    Resource.ErrorResource(result.message)
                } else {
                    // The cast to T is unchecked under erasure, so a body of another type is not
                    // detected here but only where the collector uses it.
                    Resource.SuccessResource(result as T)
                }
            }

            override suspend fun a(exception: ApiException) {
                val code = ErrorCode.entries.firstOrNull { it.value == exception.code } ?: exception.errorType
                outcome = Resource.ErrorResource(exception.errorMessage(), code)
            }
        }, params, mapper)
        outcome?.let { emit(it) }
    }

    /**
     * The instance form its view models call: execute(handler, params, aesGcmEncryption); runs as
     * invoke does.
     */
    suspend fun execute(
        handler: WalletApiCallback,
        params: Params? = null,
        aesGcmEncryption: AesGcmEncryption,
        silent: Boolean = false
    ) = invoke(handler, params, aesGcmEncryption, silent)

    /**
     * Runs as invoke does and hands the reply or the failure to [callback] together with [uri],
     * so the caller can tell which item the result is for.
     */
    suspend fun executeWithUri(params: Params?, aesGcmEncryption: AesGcmEncryption, callback: UseCaseCallback<*>, uri: Uri?) =
        invoke(object : WalletApiCallback() {
            // b only receives non-null bodies. A body that is not a String throws
            // ClassCastException inside invoke's try, reaches the else branch of handleException
            // and arrives as onFailure instead of onResponse.
            override suspend fun b(result: Any?) {
                callback.onResponse(result as String, uri)
            }

            override suspend fun a(exception: ApiException) {
                callback.onFailure(exception.message, uri)
            }
        }, params, aesGcmEncryption)

    /**
     * The service call: a Response, or the body itself. Subclasses override it under the name
     * their file gives it (fetchResponse, execute, fetch, run or buildUseCase); each name hands
     * on to the next, so the one a subclass overrides is the one that runs.
     */
    open suspend fun fetchResponse(params: Params?, mapper: AesGcmEncryption): Any? = execute(params, mapper)

    /**
     * A separate overload from the four-argument execute(handler, ...) above; the first
     * parameter's type decides which one a call binds to.
     */
    open suspend fun execute(params: Params?, encryption: AesGcmEncryption): Any? = fetch(params, encryption)

    open suspend fun fetch(params: Params?, encryption: AesGcmEncryption): Any? = run(params, encryption)

    open suspend fun run(params: Params?, encryption: AesGcmEncryption): Any? = buildUseCase(params, encryption)

    /**
     * Reached only when a subclass overrides none of the links. From invoke, the exception falls
     * into the catch and is reported as UNKNOWN_EXCEPTION through a.
     */
    open suspend fun buildUseCase(params: Params?, encryption: AesGcmEncryption): Any? =
        throw UnsupportedOperationException("${javaClass.name} declares no service call")

    /**
     * Each exception ends in one of three ways: an EventBus event, an ApiException through
     * handler.a, or nothing at all, as for a 401.
     */
    private suspend fun handleException(
        handler: WalletApiCallback, e: Exception,
        mapper: AesGcmEncryption, silent: Boolean
    ) {
        when (e) {
            is CPServerNotAvailableException, //Thrown when unable to connect to server
            is CPHTTPNotFoundException -> {
                // SERVER_UNAVAILABLE is one of the codes dispatchErrorEvent lists, so it posts an
                // event and returns true, and the handler is never called for this branch.
                if (!dispatchErrorEvent(SessionErrorCode.SERVER_UNAVAILABLE.value, String.EMPTY)) {

                }
            }
            is HttpException -> {
                // string() consumes the body stream, so the text is read once here; a reply with
                // no error body yields an empty string.
                val errorMessage = e.response()?.errorBody()?.string() ?: ""
                val code = e.response()?.code()

                // Example: a 422 reply becomes HTTP_UNPROCESSABLE_ENTITY, as does a 405. An
                // unlisted status such as 404 or 503 falls to RESPONSE_ERROR.
                when (code) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        parseErrorResponse(
                            errorMessage,
                            ErrorCode.HTTP_BAD_REQUEST,
                            handler,
                            mapper,
                            silent
                        )
                    }
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        parseErrorResponse(
                            errorMessage,
                            ErrorCode.HTTP_FORBIDDEN,
                            handler,
                            mapper,
                            silent
                        )
                    }
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        parseErrorResponse(
                            errorMessage,
                            ErrorCode.INTERNAL_SERVER_ERROR,
                            handler,
                            mapper,
                            silent
                        )
                    }
                    HttpURLConnection.HTTP_PRECON_FAILED -> {
                        parseErrorResponse(
                            errorMessage,
                            ErrorCode.HTTP_PRECON_FAILED,
                            handler,
                            mapper,
                            silent
                        )
                    }
                    // Unauthorized responses are not reported to the handler
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    }
                    HttpURLConnection.HTTP_BAD_METHOD -> {
                        parseErrorResponse(
                            errorMessage,
                            ErrorCode.HTTP_UNPROCESSABLE_ENTITY,
                            handler,
                            mapper,
                            silent
                        )
                    }
                    // Plain numbers are used here because HttpURLConnection has no constants for
                    // 422, 424 or 429.
                    422 -> {
                        parseErrorResponse(
                            errorMessage,
                            ErrorCode.HTTP_UNPROCESSABLE_ENTITY,
                            handler,
                            mapper,
                            silent
                        )
                    }
                    424 -> {
                        parseErrorResponse(
                            errorMessage,
                            ErrorCode.HTTP_TRANSACTION_FAILED,
                            handler,
                            mapper,
                            silent
                        )
                    }
                    429 -> {
                        parseErrorResponse(
                            errorMessage,
                            ErrorCode.HTTP_TOO_MANY_REQUEST,
                            handler,
                            mapper,
                            silent
                        )
                    }
                    else -> parseErrorResponse(
                        errorMessage,
                        ErrorCode.RESPONSE_ERROR,
                        handler,
                        mapper,
                        silent
                    )
                }
            }
            is CPNetworkException, //Device connectivity
            is ConnectException,
            is UnknownHostException -> {
                // As with server unavailability, the listed code makes dispatchErrorEvent post an
                // event and return true, so the handler hears nothing.
                if (!dispatchErrorEvent(SessionErrorCode.INTERNET_CONNECTION_UNAVAILABLE.value, String.EMPTY)) {

                }
            }
            is SSLPeerUnverifiedException -> {
                // SSLPeerUnverifiedException, ConnectException and UnknownHostException are all
                // IOExceptions; when takes the first matching branch, so they must stay above the
                // IOException branch to keep their own handling.
                handler.a(
                    ApiException(
                        "Something went wrong , please try again later",
                        ErrorCode.UNKNOWN_EXCEPTION
                    )
                )
            }
            is IOException,
            is TimeoutException -> {
                // Reached by the remaining I/O failures, such as socket timeouts and closed
                // connections, and by TimeoutException.
                handler.a(
                    ApiException(
                        "Something went wrong , please try again later",
                        ErrorCode.UNKNOWN_EXCEPTION
                    )
                )
            }
            else -> {
                // Everything else lands here, including a ClassCastException from a callback and
                // the UnsupportedOperationException from buildUseCase.
                handler.a(
                    ApiException(
                        "Something went wrong , please try again later",
                        ErrorCode.UNKNOWN_EXCEPTION
                    )
                )
            }
        }
    }

    /**
     * The caller supplies the ErrorCode for the status. The server's own numeric code, the message
     * and the description come from the parsed body. The result is either a session event or an
     * ApiException carrying all of these plus the body text.
     */
    private suspend fun parseErrorResponse(
        errorMessage: String,
        errorCode: ErrorCode,
        handler: WalletApiCallback,
        mapper: AesGcmEncryption,
        silent: Boolean
    ) {
        var error = errorMessage
        // Parsing below works on the decrypted text, not on the raw error body.
        error = mapper.decrypt(error)

        var errorMsg = "Something went wrong , please try again later"
        var description = ""
        var partialApiErrorCode = 0
        try {
            val partialApiError: ApiException? =
                Gson().fromJson<ApiException>(error, ApiException::class.java)
            if (partialApiError != null) {
                partialApiErrorCode = partialApiError.code
                // The description falls back to the message when the server sends no description;
                // it is what the session event carries.
                description = if (partialApiError.description.isEmpty()) {
                    partialApiError.message
                } else {
                    partialApiError.description
                }
                // Example: errors of [{messages:["A","B"]}] give "A \nB \n". With no messages the
                // text falls back to message, and then to description if message is blank.
                val errorBuilder = StringBuilder()
                partialApiError.errors?.forEach {
                    it.messages?.forEach { s -> errorBuilder.append(s + " \n") }
                }

                errorMsg = errorBuilder.toString()
                if (errorMsg.isEmpty()) {
                    errorMsg = partialApiError.message
                    if (errorMsg.isBlank()) {
                        errorMsg = partialApiError.description
                    }
                }
            } else {
                errorMsg = "Something went wrong , please try again later"
                partialApiErrorCode = 0
            }
        } catch (e: Exception) {
            errorMsg = "Something went wrong , please try again later"
        }
        // The logged text is the decrypted body.
        Logger.log("TAG", "Retrofit exception " + error)

        // Unless silent is set, a server code that dispatchErrorEvent lists, such as VPN_DETECTED,
        // posts its event and the handler is not called.
        if (!silent && dispatchErrorEvent(partialApiErrorCode, description)) {
            return
        }

        handler.a(
            ApiException(
                errorMsg,
                errorCode,
                partialApiErrorCode,
                errorBody = error.takeIf { it.isNotEmpty() } ?: errorMessage
            )
        )
    }

    companion object {
        /**
         * Runs [useCase] as its invoke does, in the static form its callers use:
         * UseCase.execute(useCase, handler, params, mapper, silent).
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun <P> execute(
            useCase: UseCase<*, *>,
            handler: WalletApiCallback,
            params: P?,
            mapper: AesGcmEncryption,
            silent: Boolean = false
        ) = (useCase as UseCase<*, P>).invoke(handler, params, mapper, silent)

        /**
         * Returns true only when errorCode matches one of the listed session codes and an object
         * was posted on the EventBus. Callers treat true as handled and skip the handler.
         */
        private fun dispatchErrorEvent(errorCode: Int, errorDescription: String): Boolean {
            // Branches match on the codes' int values, and the first matching branch wins.
            when (errorCode) {
                SessionErrorCode.DEVICE_NOT_TRUSTED.value -> {
                    // Unlike the other ApiError posts, this one drops errorDescription and sends
                    // an empty string.
                    EventBus.getDefault().post(ApiError(SessionErrorCode.DEVICE_NOT_TRUSTED.value, ""))
                }
                SessionErrorCode.VPN_DETECTED.value -> {
                    EventBus.getDefault().post(ApiError(SessionErrorCode.VPN_DETECTED.value, errorDescription))
                }
                SessionErrorCode.SCHEDULED_MAINTENANCE_ALERT.value -> {
                    EventBus.getDefault().post(ScheduledMaintenanceAlertToken(errorDescription))
                }
                SessionErrorCode.VIP_DEVICE_NOT_TRUSTED.value -> {
                    EventBus.getDefault().post(ApiError(SessionErrorCode.VIP_DEVICE_NOT_TRUSTED.value, errorDescription))
                }

                SessionErrorCode.SERVER_UNAVAILABLE.value -> {
                    // Server unavailability is announced as a RequestRefreshPIN event, and
                    // PIN_SCREEN_REQUIRED below as a RequestResetVIP event.
                    EventBus.getDefault().post(RequestRefreshPIN())
                }

                SessionErrorCode.INTERNET_CONNECTION_UNAVAILABLE.value -> {
                    EventBus.getDefault().post(InternetConnectionUnavailableEvent())
                }
                SessionErrorCode.PIN_SCREEN_REQUIRED.value -> {
                    EventBus.getDefault().post(RequestResetVIP())
                }

                else -> return false
            }

            // Reached only after one of the listed branches has posted its event.
            return true
        }
    }

}
