package com.app.velvilix.ui.calling.conference.join_link

import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import el.JoinConferenceLink
import hl.JoinConferenceLinkUseCase
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.api.ApiError
import yn.ErrorCode
import yn.ErrorResponse
import app.api.ApiCallback

class JoinNorneDexViewModel(
    private val joinConferenceLinkUseCase: JoinConferenceLinkUseCase,
    private val preferenceManager: bo.PreferenceManager
) : com.app.velvilix.base.BaseViewModel2<pa.JoinNorneDexNavigator>() {

    /**
     * The shared flow has no replay, so a link emitted while nothing collects is lost.
     */
    private val mutableEvents = kotlinx.coroutines.flow.MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()

    inner class JoinLinkCallback : ApiCallback<JoinConferenceLink>() {
        override fun onApiSuccess(data: JoinConferenceLink) {
            navigator?.setProgressVisibility(View.GONE)
            // emit suspends, so it runs in viewModelScope; the progress view is hidden first,
            // before collectors get the link.
            viewModelScope.launch {
                mutableEvents.emit(data)
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            // Structured error bodies carry an error code; anything else means the link was not found
            if (error.errorBody.contains("code")) {
                // Only bodies containing "code" are parsed as ErrorResponse, and its errorCode is
                // passed to the navigator. A body that cannot be parsed means the link was not found.
                val errorData = try {
                    Gson().fromJson(error.errorBody, ErrorResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                if (errorData != null)
                    navigator?.showJoinError(errorData.errorCode)
                else
                    navigator?.showJoinError(ErrorCode.LINK_NOT_FOUND)
            } else {
                navigator?.showJoinError(ErrorCode.LINK_NOT_FOUND)
            }
        }

    }
}
