/*
 * Collects the invite sheet view model's event flow and turns invite-link states into UI. A
 * group-info fetch failure can show a toast, then dismisses the sheet and routes the event's jid
 * to whichever host activity holds the sheet. Invalid-link, removed-by-admin and limit-reached
 * states show a message dialog whose text depends on whether the link came from a channel. observe
 * suspends for as long as the flow is collected, so the caller's scope sets its lifetime.
 */
package app.groups.admin

import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.groups.fragments.InviteGroupBottomSheetFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.search.VelvilixSearchActivity
import invitelink.InviteLinkState
import kotlinx.coroutines.flow.collectLatest

internal class InviteEventsObserver(
    private val fragment: InviteGroupBottomSheetFragment
) {
    suspend fun observe() {
        // collectLatest cancels the handling of an event that is still suspended when a newer
        // event arrives.
        fragment.viewModel.value.eventFlow.collectLatest { event ->
            when (event) {
                is InviteLinkState.FetchGroupInfoToastFailedState -> {
                    if (event.showToast) {
                        // With no attached activity, the toast is skipped.
                        fragment.activity?.let { act ->
                            act.showToast(act.getString(event.message))
                        }
                    }
                    // The sheet is dismissed whether or not the toast was shown, and before the
                    // jid is routed.
                    fragment.dismiss()
                    val act = fragment.activity
                    val jid = event.jid
                    // A null activity, or a host other than these four, gets no routing after the
                    // dismiss.
                    when (act) {
                        is MainActivity -> {
                            (fragment.activity as MainActivity).handleJid(jid)
                        }

                        is ChatActivity -> {
                            (fragment.activity as ChatActivity).updateAttachments(
                                jid,
                                false
                            )
                        }

                        is IndependentActivity -> {
                            (fragment.activity as IndependentActivity).dispatchEvent(jid)
                        }

                        is VelvilixSearchActivity -> {
                            // The conversation is found or created through the service's static
                            // reference; if that reference is null, the result is null and nothing
                            // opens.
                            val conversation =
                                XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
                                    jid
                                )
                            conversation?.let {
                                (fragment.activity as VelvilixSearchActivity).openConversation(it, true)
                            }
                        }
                    }
                }

                is InviteLinkState.InvalidLinkFailedState -> {
                    // Here, and for the removed-by-admin state below, isFromChannel picks the
                    // channel string over the group string.
                    fragment.showMessageDialog(
                        if (event.isFromChannel) R.string.invalid_channel_link_error_title
                        else R.string.invalid_group_link_error_title
                    )
                }

                is InviteLinkState.RemovedByAdminFailedState -> {
                    fragment.showMessageDialog(
                        if (event.isFromChannel) R.string.removed_channel_mode_by_admin_title
                        else R.string.removed_group_mode_by_admin_title
                    )
                }

                is InviteLinkState.ChannelInfoLimitReachedState -> {
                    // Here isFromChannel selects the channel limit string.
                    fragment.showMessageDialog(
                        if (event.isFromChannel) R.string.max_channel_id_limit_reached
                        else R.string.max_group_id_limit_reached
                    )
                }

                else -> {}
            }
        }
    }
}
