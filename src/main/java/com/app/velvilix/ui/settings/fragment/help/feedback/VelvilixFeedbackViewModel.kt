/*
 * Handles the result of a feedback submission through an inner callback. On error it clears the
 * loading state and shows an error dialog built from the best available message. On success it
 * calls setLoading(true, false) and shows nothing else.
 */
package com.app.velvilix.ui.settings.fragment.help.feedback

import app.api.ErrorMessages
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R
import app.feedback.FeedbackNavigator
import nn.FeedbackUseCase
import app.api.ApiError
import yn.ApiErrorResponse
import app.api.ApiCallback

class VelvilixFeedbackViewModel(val feedbackUseCase: FeedbackUseCase) : BaseViewModel2<FeedbackNavigator>() {

    inner class FeedbackApiCallback() : ApiCallback<ApiErrorResponse>() {

        override fun onApiError(error: ApiError) {
            navigator?.setLoading(false, false)
            // A non-empty server message is preferred; otherwise RESPONSE_ERROR yields empty text,
            // and other codes take their text from ErrorMessages.
            val resMsg : String = if(error.message.isNotEmpty()) error.message else when(error.errorCode) {
                ApiError.ErrorCode.RESPONSE_ERROR ->  ""
                else -> ErrorMessages.getErrorMessage(error)
            }
            navigator?.let {
                BaseNavigator.BaseNavigatorHelper.showError(
                    it, R.string.velvilix_error, message = resMsg
                )
            }
        }

        override fun onApiSuccess(response: ApiErrorResponse) {
            navigator?.setLoading(true, false)
        }

    }
}
