package app.feedback

import com.app.velvilix.R
import com.app.velvilix.base.BaseFragmentPresenter
import app.usecase4.UserFeedbackUseCase
import app.api.ApiError
import app.api.ApiErrorType
import app.dto.UserFeedbackRequest
import androidx.lifecycle.viewModelScope
import app.conference.BaseResponse
import app.api.ApiCallback
import app.call.bridge.ErrorMessageResolver
import app.util4.ignoreStringCompanion

class FeedbackPresenter(
    val feedbackUseCase: UserFeedbackUseCase,
) : BaseFragmentPresenter<FeedbackNavigator>() {

    /** Sends the feedback text; the progress dialog shows until SubmitCallback reports. */
    fun submitFeedback(feedback: String) {
        getNavigator()?.setLoading(false, true)
        feedbackUseCase.execute(SubmitCallback(), UserFeedbackUseCase.Params(UserFeedbackRequest(feedback)), viewModelScope)
    }
   /**
    * Receives the result of a feedback submission and reports it to whatever navigator is
    * currently attached.
    */
   inner class SubmitCallback : ApiCallback<BaseResponse>() {
        override fun onApiSuccess(data: BaseResponse) {
            val navigator = getNavigator()
            // Success passes true while error passes false, so the loading flag is not simply
            // switched off on every completion.
            navigator?.setLoading(true, false)
        }

        override fun onApiError(error: ApiError) {
            val navigator = getNavigator()
            navigator?.setLoading(false, false)
            String.ignoreStringCompanion()
            // A non-empty server message wins; otherwise a response error yields an empty string
            // when its message is null, and every other error type takes the resolved text.
            val message = when {
                !error.message.isNullOrEmpty() -> error.message

                error.errorType == ApiErrorType.RESPONSE_ERROR -> {
                    error.message ?: ""
                }
                else -> {
                    ErrorMessageResolver.getErrorMessage(error)
                }
            }

            // Skipped when no navigator is attached, so no alert is shown after the view has gone.
            getNavigator()?.let {
                it.prepareAlert(R.string.feedback_failed, 0, message.orEmpty())
            }
        }
    }
}
