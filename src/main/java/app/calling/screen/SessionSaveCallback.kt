/*
 * Handles the logging API's reply for one session. On success it writes the session id into the
 * owner's preferences; on failure it only logs the resolved error message.
 */
package app.calling.screen

import app.api.ApiCallback
import app.api.ApiError
import app.util4.simpleTagName
import app.call.bridge.ErrorMessageResolver
import logging.LogResponse as CaptchaValidationResponse
import app.log.Logger2

internal class SessionSaveCallback(
    @JvmField val owner: CallScreenPresenter,
    @JvmField val sessionId: String
) : ApiCallback<CaptchaValidationResponse?>() {

    override fun onApiSuccess(response: CaptchaValidationResponse?) {
        Logger2.log(simpleTagName(this), "onResponseSuccess $response")
        // The key is fixed, so each success overwrites the session id saved by the previous one.
        owner.preferenceManager.putEncryptedString(
            "call_session_id_screen_open_api_hit",
            sessionId,
            true
        )

    }

    override fun onApiError(error: ApiError) {
        Logger2.log(simpleTagName(this), "onError ${ErrorMessageResolver.getErrorMessage(error)}")
    }
}
