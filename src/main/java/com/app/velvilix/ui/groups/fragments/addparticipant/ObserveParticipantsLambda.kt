/*
 * Collects a conference view-model flow chosen by the fragment's mode and handles every emission
 * on the main dispatcher. Collection suspends until the flow ends or the coroutine is cancelled.
 */
package com.app.velvilix.ui.groups.fragments.addparticipant

import android.view.View
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.withContext

/**
 * Any other mode returns at once without collecting.
 */
internal suspend fun NewAddParticipantsFragment.observeParticipants() {
    if (mode == NewAddParticipantsFragment.ParticipantsMode.ADD_CONF_CALL_MEMBERS) {
        conferenceViewModel.membersFlow.collect { participants ->
            withContext(mainDispatcher) {
                addParticipantsToJitsiCall(conferenceViewModel.addedMemberIds, participants)
            }
        }
    } else if (mode == NewAddParticipantsFragment.ParticipantsMode.CONF_CALL_MEMBERS) {
        conferenceViewModel.conferenceResultsObserver.collect { success ->
            withContext(mainDispatcher) {
                // The progress overlay is hidden on every result, while leaving the screen and
                // continuing the join happen only on success.
                viewDataBinding.progressLayout.progressFrame.visibility = View.GONE
                if (success) {
                    backPressedCallback.handleOnBackPressed()
                    conferenceViewModel
                    XmppConnectionService.xmppConnectionServiceRef
                        ?.callService
                        ?.joinConferenceContinue()
                }
            }
        }
    }
}
