package com.app.velvilix.conversation.main.calling

import app.conference.ActiveConferencesResponse
import app.conference.ConfCallMember

/**
 * Told by CallService of the replies of the conference API (create, add member, join, list,
 * revoke, finish, member status, info). A screen overrides the replies it waits for.
 */
interface ConferenceAuthServiceListener {

    /**
     * [pending] is true once an earlier listener has handled a failed creation; returns true when
     * this one handled it.
     */
    fun onCreateConference(result: Boolean, pending: Boolean): Boolean = false

    fun onAddConferenceMember(result: Boolean, member: ConfCallMember?) {}

    fun onListActiveConferences(result: Boolean, conferences: ActiveConferencesResponse?) {}

    fun onJoinConference(result: Boolean) {}

    fun onRevokeConferenceMember() {}

    fun onFinishConference() {}

    fun onChangeConfMemberStatus() {}

    fun onGetConferenceInfo() {}
}
