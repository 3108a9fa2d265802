package conferenceauth

import app.conference.ActiveConferencesResponse
import app.conference.ConfCallMember

/**
 * Told by CallService of each conference API result; a listener registers through
 * CallService.addConferenceAuthServiceListener. Results a listener does not use are no-ops.
 */
interface ConferenceAuthServiceListener {

    /** Returns true when this listener handled the result; [handled] says an earlier one did. */
    fun onCreateConference(success: Boolean, handled: Boolean): Boolean

    fun onAddConferenceMember(success: Boolean, member: ConfCallMember?)

    fun onListActiveConferences(success: Boolean, response: ActiveConferencesResponse?)

    fun onJoinConference(success: Boolean)

    fun onRevokeConferenceMember() {}

    fun onFinishConference() {}

    fun onChangeConfMemberStatus() {}

    fun onGetConferenceInfo() {}
}
