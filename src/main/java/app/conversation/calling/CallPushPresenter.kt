/*
 * Reports the outcome of a conference-call FCM push as a log event. MakeCallObserver receives the
 * push API result and passes it to logVoipPush. logVoipPush builds a LogEvent tagged
 * VOIP_PUSH_SENT on success or VOIP_PUSH_NOT_SENT on error. It sends the event through the logging
 * use case on the view model scope and the IO dispatcher. CallResponseObserver only writes the
 * logging call's own result to the local log. deviceInfoUtilClass must be assigned before a result
 * arrives while sessionId is non-null, or reading it throws.
 */
package app.conversation.calling

import app.call.DeviceInfoUtil
import app.log.Logger2
import app.call.bridge.ErrorMessageResolver
import app.call.push.FcmCallPushApiResponse
import app.usecase.push.FcmConferenceCallPushUseCase
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import logging.LogResponse as CaptchaValidationResponse
import logging.DeviceContext
import logging.ErrorDetail
import logging.LogEvent
import app.api.ApiError
import logging.LoggingUseCase
import app.api.ApiCallback

internal class CallPushPresenter(
    private val fcmConferenceCallPushUseCase: FcmConferenceCallPushUseCase,
    private val loggingUseCase: LoggingUseCase
) : BaseViewModel<AlertPresenter>() {

    /**
     * When null, logVoipPush returns early and nothing is sent.
     */
    var sessionId: String? = String.ignoreStringCompanion()
    lateinit var deviceInfoUtilClass: DeviceInfoUtil

    inner class MakeCallObserver : ApiCallback<FcmCallPushApiResponse>() {
        override fun onApiError(error: ApiError) {
            val errMsg = " Error in api/users/call ," +
                    "Api error message ${error.message?.uppercase()} \n" +
                    "Api error body ${error.body} , Api error code ${error.code}"
            Logger2.error(this.simpleTagName(), "onError $errMsg")
            logVoipPush("onError", errMsg = errMsg)
        }

        override fun onApiSuccess(value: FcmCallPushApiResponse?) {
            logVoipPush("onSuccess", true)
        }
    }

    /**
     * Sends a log event about the VOIP push for the current session; does nothing without a session.
     */
    private fun logVoipPush(msg: String, isVoipPushSent: Boolean = false, errMsg: String = String.ignoreStringCompanion()) {
        val localSessionId = sessionId ?: return
        val updatedMsg = "$errMsg CurrentTime = ${System.currentTimeMillis()}"
        // Only the success path passes true, so the error path relies on the false default.
        val tag = if (isVoipPushSent) "VOIP_PUSH_SENT" else "VOIP_PUSH_NOT_SENT"

        val log = LogEvent(
            tag,
            "INFO",
            DeviceContext(msg, deviceInfoUtilClass.getAndroidId(), localSessionId),
            ErrorDetail(updatedMsg)
        )

        // Each call starts a separate logging request with a new observer.
        loggingUseCase.execute(CallResponseObserver(), LoggingUseCase.LoggingRequest(log), viewModelScope, ioDispatcher)
    }


    class CallResponseObserver : ApiCallback<CaptchaValidationResponse>() {
        override fun onApiError(error: ApiError) {
            val errorBody = ErrorMessageResolver.getErrorMessage(error)
            Logger2.error(this.simpleTagName(), "onError , $errorBody")
        }

        override fun onApiSuccess(value: CaptchaValidationResponse?) {
            Logger2.error(this.simpleTagName(), "onResponseSuccess $value.toString()")
        }
    }
}
