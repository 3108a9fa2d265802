/*
 * Holds the join-link flow state. API results arrive through the inner JoinLinkCallback, which
 * first hides the navigator's progress indicator. It then either emits the successful response on
 * eventFlow or reports a JoinLinkError to the navigator. Collectors subscribe through the
 * read-only eventState view. The shared flow has no replay, so a response emitted while nobody
 * collects is never delivered later.
 */
package app.conference4

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import api.ErrorResponse
import api.JoinLinkError
import app.conference3.ConferenceUserJoinInfoUseCase
import app.api.ApiCallback
import com.app.velvilix.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import conference.model.JoinConferenceLinkResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.call.SecureSettings as PreferenceManager

class JoinLinkViewModel(
    val joinConferenceLinkUseCase: ConferenceUserJoinInfoUseCase,
    val preferenceManager: PreferenceManager,
) : BaseViewModel<JoinLinkNavigator>() {

    /**
     * Default MutableSharedFlow with no replay and no buffer, so emit suspends until every current
     * subscriber has taken the value and drops it when there are none.
     */
    val eventFlow: MutableSharedFlow<JoinConferenceLinkResponse> = MutableSharedFlow()
    val eventState: SharedFlow<JoinConferenceLinkResponse> = eventFlow.asSharedFlow()

    inner class JoinLinkCallback : ApiCallback<JoinConferenceLinkResponse>() {
        override fun onApiSuccess(data: JoinConferenceLinkResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // Emitting needs a coroutine because emit suspends; launching in viewModelScope ties
            // it to the view model and cancels it when the view model is cleared.
            viewModelScope.launch { EmitUserDataLambda(this@JoinLinkViewModel, data).invoke() }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            val errorMessage = error.body
            // A body containing "code" is parsed as an ErrorResponse. Any other body, or one that
            // cannot be parsed, is reported as LINK_NOT_FOUND.
            if (errorMessage.contains("code")) {
                val errorResponse = try {
                    Gson().fromJson(errorMessage, ErrorResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                if (errorResponse != null)
                    navigator?.showError(errorResponse.getError())
                else
                    navigator?.showError(JoinLinkError.LINK_NOT_FOUND)
            } else
                navigator?.showError(JoinLinkError.LINK_NOT_FOUND)
        }
    }
}
