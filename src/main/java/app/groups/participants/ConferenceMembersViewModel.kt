/*
 * Tracks one batch of conference invites and relays conference create and join results.
 * InviteMembersTask sets pendingInviteCount to the batch size before sending. Each
 * handleAddConferenceMember callback counts it down and records members added successfully. Once
 * the count reaches zero or below, it emits the collected list on membersFlow. Create and join
 * outcomes go to conferenceRequestResults, and a failed join outside a Jitsi session shows an
 * offline toast.
 */
package app.groups.participants

import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseConferenceHandler
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import app.conference.ConfCallMember
import app.conference.ConferenceMemberRequestBody
import app.contacts2.ContactListLoader
import app.contacts.model.ContactItemType
import app.contactsync.ContactItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.util4.showToast

class ConferenceMembersViewModel(private val repository: ContactListLoader) :
    BaseConferenceHandler<ContactSyncListener>() {
    /**
     * This counts invite replies still outstanding, so a batch of 3 emits only after the third
     * reply arrives.
     */
    var pendingInviteCount = 0
    private val addedMembers = ArrayList<ConferenceMemberRequestBody>()
    val addedMemberIds = ArrayList<String>()
    val membersFlow : MutableSharedFlow<ArrayList<ConferenceMemberRequestBody>> = MutableSharedFlow()

    /**
     * HEADER and EMPTY_CONTACT keep their own ordinals; any other type value, known or not, is
     * shown as FORWARD_CONTACT.
     */
    fun getContactItemType(contactItem: ContactItem): Int {
        return when {
            contactItem.contactType == ContactItemType.HEADER.ordinal -> {
                ContactItemType.HEADER.ordinal
            }

            contactItem.contactType == ContactItemType.EMPTY_CONTACT.ordinal -> {
                ContactItemType.EMPTY_CONTACT.ordinal
            }

            else -> {
                ContactItemType.FORWARD_CONTACT.ordinal
            }
        }
    }


    @Synchronized
    override fun handleAddConferenceMember(success: Boolean, member: ConfCallMember?) {
        viewModelScope.launch(ioDispatcher) {
            // The counter and both lists change under the view model's lock, so concurrent replies
            // cannot lose a decrement; only the zero check leaves the block, and the emit runs
            // outside it.
            val reachedZero = synchronized(this@ConferenceMembersViewModel) {
            pendingInviteCount--
            if (success) {
                member?.let {
                    addedMembers.add(
                        ConferenceMemberRequestBody(
                            memberId = it.memberId,
                            addressType = it.addressType,
                            addressValue = it.addressValue,
                            name = it.name,
                            avatarLink = it.avatarLink,
                            role = it.role
                        )
                    )
                    addedMemberIds.add(it.addressValue)
                }

            }
            // A failed invite still counts down, so 2 invites with one failure still emit a list
            // holding one member.
            pendingInviteCount <= 0
            }
            if (reachedZero) {
                membersFlow.emit(addedMembers)
            }
        }
    }

    @Synchronized
    override fun onCreateConferenceResponse(createdOrJoined: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // Only a failed create is reported; a successful create emits nothing here.
            if (!createdOrJoined) {
                conferenceRequestResults.emit(createdOrJoined)
            }

        }
    }

    @Synchronized
    override fun onJoinConferenceResponse(createdOrJoined: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            conferenceRequestResults.emit(createdOrJoined)
        }

        if (!createdOrJoined){
            val currentCallSession: CallSession? = CallService.getInstance().getCurrentCallSession()
            if (currentCallSession != null) {
                // The offline toast runs on the main dispatcher because this code runs outside the
                // IO coroutine.
                if (!currentCallSession.isJitsiJoin) {
                    // show the conference offline message
                    viewModelScope.launch(mainDispatcher) {
                        VelvilixApp.getInstance().applicationContext.showToast(
                            VelvilixApp.getInstance().applicationContext.getString(R.string.conferenceoffline_popup)
                        )
                    }
                }
            }
        }
    }
}
