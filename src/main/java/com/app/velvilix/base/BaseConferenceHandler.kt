package com.app.velvilix.base

import androidx.lifecycle.viewModelScope
import app.conference.ActiveConferencesResponse
import app.conference.ConfCallMember
import app.util4.showToast
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallService
import conferenceauth.ConferenceAuthServiceListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Forwards conference service callbacks to overridable hooks; callers must pair add with remove,
 * or the service keeps a reference to this view model.
 */
abstract class BaseConferenceHandler<N> : BaseViewModel<N>() {

    /**
     * No replay and no buffer, so emit suspends until collectors receive it and late collectors
     * miss earlier results.
     */
    val conferenceRequestResults: MutableSharedFlow<Boolean> =
        MutableSharedFlow()

    val conferenceResultsObserver: SharedFlow<Boolean> = conferenceRequestResults.asSharedFlow()

    fun addConferenceAuthServiceListener() {
        CallService.getInstance().addConferenceAuthServiceListener(confAuthServiceListener)
    }

    fun removeConferenceAuthServiceListener() {
        CallService.getInstance().removeConferenceAuthServiceListener(confAuthServiceListener)
    }

    open fun onCreateConferenceResponse(result: Boolean) {}

    open fun onJoinConferenceResponse(result: Boolean)
    {

    }

    open fun handleAddConferenceMember(success: Boolean, member: ConfCallMember?)
    {

    }

    open fun onListActiveConferencesSuccess(response: ActiveConferencesResponse)
    {

    }

    private val confAuthServiceListener = object : ConferenceAuthServiceListener {

        // Return value: true only when creation failed for good (not pending), after an error
        // toast is posted on the main dispatcher.
        @Synchronized
        override fun onCreateConference(result: Boolean, pending: Boolean): Boolean {
            onCreateConferenceResponse(result)
            if (!result && !pending) {
                viewModelScope.launch(mainDispatcher) {
                    VelvilixApp.getInstance().applicationContext.showToast(
                        VelvilixApp.getInstance().applicationContext.getString(R.string.error_creating_meeting)
                    )
                }
                return true
            }
            return false
        }

        @Synchronized
        override fun onAddConferenceMember(result: Boolean, member: ConfCallMember?) {
            handleAddConferenceMember(result, member)
        }

        override fun onListActiveConferences(result: Boolean, conferences: ActiveConferencesResponse?) {
            // Only a successful result with a non-null list reaches the hook; failures are dropped
            // silently.
            if (result && conferences != null && conferences.conferences !=null) {
                onListActiveConferencesSuccess(conferences)
            }
        }

        @Synchronized
        override fun onJoinConference(result: Boolean) {
            onJoinConferenceResponse(result)
        }
    }
}
