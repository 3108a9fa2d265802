/*
 * Gathers the results of several add-conference-member requests and publishes the successful
 * members once every request has answered. Callers set pendingRequests to the number of requests
 * sent. Each response then decrements it and, on success, adds the member to selectedMembers and
 * selectedNames. Conference create and join responses are forwarded to conferenceRequestResults,
 * and a failed join can also show a toast.
 */
package com.app.velvilix.ui.groups.fragments.addparticipant

import android.widget.Toast

import androidx.lifecycle.viewModelScope

import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.ui.chat.fragments.contacts.common.ContactsRepository
import com.app.velvilix.R

import fi.ChannelMember

import app.conference.ConferenceMemberRequestBody as ConferenceMemberInfo
import al.SelectedMember

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import tc.NewAddParticipantNavigator

import ud.ContactViewType

class NewAddParticipantFragmentViewModel(
    contactsRepository: ContactsRepository
) : BaseViewModel<NewAddParticipantNavigator>(){
    val contactsRepository = contactsRepository

    /**
     * Only changed inside the lock in handleAddConferenceMember, and kept across rounds, since
     * nothing shown clears it.
     */
    private val selectedMembers = arrayListOf<SelectedMember>()
    private val selectedNames = arrayListOf<String>()
    /**
     * Must be set before the responses arrive. A response that comes in while the value is already
     * 0 drives it negative, and that response still emits.
     */
    var pendingRequests = 0
    /**
     * A MutableSharedFlow with no replay, so an emit reaches only collectors that are already
     * subscribed.
     */
    private val membersFlow = MutableSharedFlow<ArrayList<SelectedMember>>()

    @Synchronized
    override fun handleAddConferenceMember(success: Boolean, member: ConferenceMemberInfo?) {
        // @Synchronized guards only the launch itself; the body runs later on the IO dispatcher,
        // so the counter and lists are changed under the view model's lock there.
        viewModelScope.launch(ioDispatcher) {
            // Evaluates to whether the counter has reached zero, so emit, which can suspend, runs
            // outside the lock. Example: with 3 pending, the counts go 2, 1, 0, and only the third
            // response emits. A failed request still counts down.
            val reachedZero = synchronized(this@NewAddParticipantFragmentViewModel) {
            pendingRequests--

            val selected = selectedMembers

            if (success && member != null) {
                selected.add(SelectedMember(member.userId, member.avatarUrl, member.name, member.phoneNumber, member.displayName, member.jid))
                selectedNames.add(member.name)
            }

            pendingRequests <= 0
            }
            if (reachedZero) {
                // Emits the same list object, not a snapshot, so collectors see any later
                // additions to it.
                membersFlow.emit(selectedMembers)
            }
        }
    }

    // Headers and empty placeholders keep their own view type; every other item is shown as a forwardable contact
    fun getItemViewType(contactItem: ChannelMember): Int {
        return if (contactItem.viewType == ContactViewType.HEADER.ordinal) {
            ContactViewType.HEADER.ordinal
        } else if (contactItem.viewType == ContactViewType.EMPTY_CONTACT.ordinal) {
            ContactViewType.EMPTY_CONTACT.ordinal
        } else {
            ContactViewType.FORWARD_CONTACT.ordinal
        }
    }

    @Synchronized
    override fun onCreateConferenceResponse(success: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // Only failures are published here; a successful create emits nothing from this
            // method.
            if (!success) conferenceRequestResults.emit(success)
        }
    }

    @Synchronized
    override fun onJoinConferenceResponse(callJoin: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // Published whether the join succeeded or failed, unlike the create response above.
            conferenceRequestResults.emit(callJoin)
        }
        if (!callJoin){
            // The toast appears only when a call session exists and it is not a Jitsi join;
            // otherwise a failed join is only reported through the flow.
            CallService.instance.currentCallSession?.takeIf { !it.isJitsiJoin }?.let {
                // Moved onto the main dispatcher because a Toast must be shown from the main
                // thread.
                viewModelScope.launch(mainDispatcher) {
                    Toast.makeText(
                        VelvilixApp.instance.applicationContext,
                        VelvilixApp.instance.applicationContext.getString(R.string.conf_call_join_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

}
