/*
 * Turns invite-link events from the view model's eventFlow into UI actions on the activity held by
 * the fetcher. An already-member event opens the existing conversation. Failure events show a
 * dialog through GroupLinkFetcher.showDialog, with channel or group wording chosen by
 * isFromChannel. ShowBottomSheetState rewrites the invite info into display text, then shows it as
 * a bottom sheet or navigates to it. collect must be called from a coroutine and suspends while
 * collecting.
 */
package app.velvilix.voicenote

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import app.call.bridge.HuaweiPushViewModel
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.ChannelMemberUtils
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.groups.fragments.InviteGroupBottomSheetFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.search.VelvilixSearchActivity
import invitelink.InviteLinkState
import kotlinx.coroutines.flow.collectLatest
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Collector for group invite state events
 */
class GroupInviteCollector(
    private val viewModel: HuaweiPushViewModel,
    private val fetcher: GroupLinkFetcher,
    private val activity: FragmentActivity
) {
    /**
     * Returns only when eventFlow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        // collectLatest cancels the handling of an earlier event that is still running when a
        // newer event arrives.
        viewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is InviteLinkState.AlreadyMemberState -> {
                        val jid = event.jid
                        // This local shadows the constructor's activity. Routing goes by the
                        // runtime type of fetcher.activity, while the dialogs below use the
                        // constructor's activity. If fetcher.activity is none of the listed types,
                        // the event has no effect.
                        val activity = fetcher.activity
                        if (activity is MainActivity) {
                            activity.handleJid(jid)
                        } else if (activity is ChatActivity) {
                            (activity as ChatActivity).updateAttachments(jid, false)
                        } else if (activity is NewContactDetailsActivity) {
                            // A null service reference, or a null result from
                            // findOrCreateConversation, drops the event without any feedback.
                            val xmppConnection = XmppConnectionService.xmppConnectionServiceRef
                            if (xmppConnection != null) {
                                xmppConnection.findOrCreateConversation(jid)?.let { conversation ->
                                    (fetcher.activity as NewContactDetailsActivity).openChatActivity(conversation)
                                }
                            }
                        } else if (activity is IndependentActivity) {
                            (activity as IndependentActivity).dispatchEvent(jid)
                        } else if (activity is VelvilixSearchActivity) {
                            val xmppConnection = XmppConnectionService.xmppConnectionServiceRef
                            if (xmppConnection != null) {
                                xmppConnection.findOrCreateConversation(jid)?.let { conversation ->
                                    (fetcher.activity as VelvilixSearchActivity).openConversation(conversation, true)
                                }
                            }
                        }
                    }
                    is InviteLinkState.InvalidLinkFailedState -> {
                        // The constructor's activity supplies both the localized text and the
                        // dialog host.
                        GroupLinkFetcher.showDialog(fetcher, activity, if (event.isFromChannel) activity.getString(R.string.this_channel_invite_link_invalid) else activity.getString(R.string.this_invite_link_invalid))
                    }
                    is InviteLinkState.RemovedByAdminFailedState -> {
                        GroupLinkFetcher.showDialog(fetcher, activity, if (event.isFromChannel) activity.getString(R.string.you_were_removed_from_channel) else activity.getString(R.string.you_were_removed_from_group))
                    }
                    is InviteLinkState.ChannelInfoLimitReachedState -> {
                        GroupLinkFetcher.showDialog(fetcher, activity, if (event.isFromChannel) activity.getString(R.string.the_channel_has_exceeded_its_maximum_member_limit) else activity.getString(R.string.the_group_has_exceeded_its_member_limit))
                    }
                    is InviteLinkState.ShowBottomSheetState -> {
                        // groupInfo is changed in place: totalParticipants and, for groups,
                        // createdBy are overwritten with display text before the object is
                        // bundled.
                        var groupInfo = event.groupInviteLinkInfo
                        val activity = fetcher.activity
                        if (activity != null) {
                            // The count is held as text. A missing count or a count below 2 picks
                            // the singular resource, so "1" gives member and "5" gives members.
                            // format then puts the raw count into that resource. With no activity,
                            // the count is left as it is.
                            val participantCount = groupInfo.totalParticipants?.toInt()
                            val participantCountString = activity.getString(if ((participantCount ?: 0) < 2) R.string.member else R.string.members)
                            groupInfo.totalParticipants = String.format(participantCountString, groupInfo.totalParticipants)
                        }

                        if (!groupInfo.isFromChannel) {
                            // For groups only, the creator id gets its domain added and is looked
                            // up in the account's roster. createdBy becomes the contact's display
                            // name, or the phone number when that name is empty. It becomes null
                            // when there is no account, no roster or no matching contact.
                            val createdBy = Jid.of(groupInfo.createdBy?.let { StringUtils.addDomain(it) })
                            val roster = AccountUtils.getAccountOrNull()?.roster
                            val contact = roster?.getContactFromContactList(createdBy)
                            var createdByName = if (TextUtils.isEmpty(contact?.displayName)) {
                                contact?.phoneNumber
                            } else {
                                contact?.displayName
                            }
                            groupInfo.createdBy = createdByName
                        }

                        // The rewritten info travels under the "groupInfo" key to whichever screen
                        // shows it.
                        val bundle = Bundle().apply { putParcelable("groupInfo", groupInfo) }
                        // NewContactDetailsActivity hosts the bottom sheet directly through its
                        // own fragment manager; the other activities go through navigation.
                        if (activity != null && activity is NewContactDetailsActivity) {
                            val inviteGroupBottomSheetFragment = InviteGroupBottomSheetFragment().apply { arguments = bundle }
                            inviteGroupBottomSheetFragment.show((activity as NewContactDetailsActivity).supportFragmentManager, inviteGroupBottomSheetFragment.tag)
                        } else {
                            // Each activity type has its own nav host view id. Any other type,
                            // including a null activity, gives null, and nothing is shown.
                            var navController = if (activity is MainActivity) {
                                Navigation.findNavController(activity, R.id.container)
                            } else if (activity is ChatActivity) {
                                Navigation.findNavController(activity, R.id.materialToolbar)
                            } else if (activity is IndependentActivity) {
                                Navigation.findNavController(activity, R.id.independent_container)
                            } else if (activity is VelvilixSearchActivity) {
                                Navigation.findNavController(activity, R.id.container_)
                            } else {
                                null
                            }
                            if (navController != null) {
                                val activity2: FragmentActivity? = fetcher.activity
                                // Leave an already open invite link screen before showing the new one
                                if (navController.currentDestination?.label.contentEquals(activity2?.getString(R.string.invite_link))) {
                                    navController.popBackStack()
                                }
                                // Navigation uses the same bundle as the bottom-sheet path, so
                                // both screens receive identical arguments.
                                navController.navigate(R.id.action_to_add_channel, bundle, null, null)
                            }
                        }
                    }
                    is InviteLinkState.MaxLimitReachedState -> {
                        // The channel message embeds the subscriber limit from ChannelMemberUtils;
                        // the group message has no number.
                        GroupLinkFetcher.showDialog(fetcher, activity, if (event.isFromChannel) activity.getString(R.string.maximum_channels_reached, ChannelMemberUtils.maxChannelSubscriberLimit) else activity.getString(R.string.maximum_groups_reached))
                    }
                    else -> {}
                }
        }
    }
}
