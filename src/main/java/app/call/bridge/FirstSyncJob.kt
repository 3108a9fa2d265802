/*
 * Applies the server's group list: it mirrors each returned group or channel into a local
 * conversation, then leaves stored conversations that the response no longer lists and that count
 * as plain groups. Broadcast groups are synced in a separate coroutine. Afterwards it refreshes
 * channel details and, depending on a transfer flag, either restores conversations from the
 * database or refreshes the conversation list UI. It may then start the member fetch service.
 */
package app.call.bridge

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.group.ConversationSyncJob
import app.group.GroupManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.jidOf
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.util.GroupMemberFetchService
import app.config3.CommunicationUrlHolder
import groups.model.GroupDetailsResponse
import kotlinx.coroutines.launch
import com.app.velvilix.conversation.main.xmpp.Jid
import java.util.Locale

internal class FirstSyncJob(
    private val owner: GroupDetailPresenter,
    private val payload: GroupDetailsResponse
) {
    fun run() {
        // Cleared first, so the flag is off even when the response holds no groups and run returns
        // early below.
        owner.preferenceManager.putBoolean("is_first_installed", false)

        val broadcastGroups =
            payload.getGroupsData()?.getBroadcastGroups()
        broadcastGroups?.let {
            // Runs on the presenter's IO dispatcher alongside the rest of run, which does not wait
            // for it.
            owner.viewModelScope.launch(owner.ioDispatcher) {
                ConversationSyncJob(it).sync()
            }
        }
        // Starts as the list from getGroupConversationJidList(1); each jid the server returns is
        // removed in the loop, so only jids missing from the response remain.
        val oldConversationList =
            ConversationDataBaseManager.getGroupConversationJidList(1).toMutableSet()
        val data = payload.getGroupsData()?.getGroups()
        // A missing or empty group list ends the job here, skipping the cleanup, channel refresh,
        // transfer handling and service start below.
        if (data.isNullOrEmpty()) return
        for (groupModel in data) {
            val isChannel =
                groupModel.getType()
                    .contentEquals("channel")
            // Groups and channels alike get a room jid of their group id at the channel domain;
            // for example, id abc gives abc@ followed by that domain.
            val roomJid = Jid.parse(
                "${groupModel.getGroupId()}@${CommunicationUrlHolder.ConversationInfo.channelDomain}"
            )

            // With no running service the group is not written, but its jid is still removed from
            // oldConversationList below.
            XmppConnectionService.xmppConnectionServiceRef?.let { service ->
                val conversation =
                    if (isChannel) {
                        // Only channels pass a creation time; a blank created_at or a null parse
                        // result becomes 0 before adjustTimeWithDelta.
                        service.findOrCreateConversation(
                            AccountUtils.getAccountOrNull(),
                            roomJid,
                            false,
                            ChatUtils2.adjustTimeWithDelta(
                                groupModel.getCreatedAt().takeIf { it.isNotEmpty() }?.let {
                                    UIHelper.getDateFromString(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                }?.time
                                    ?: 0L,
                                false
                            ),
                            true,
                            true
                        )
                    } else {
                        service.findOrCreateConversation(
                            AccountUtils.getAccountOrNull(),
                            roomJid,
                            false,
                            0,
                            true
                        )
                    }

                conversation.setPicture(groupModel.getImageUrl())
                conversation.mucOptions.setSubject(groupModel.getRoomName())
                conversation.setName(groupModel.getRoomName())
                conversation.setAttribute(
                    "created_at",
                    groupModel.getCreatedAt()
                )
                conversation.setAttribute(
                    "created_by",
                    groupModel.getCreatedBy()
                )

                // Only channels get a description and the admin_only attribute set to 1.
                if (isChannel) {
                    conversation.setDescription(groupModel.getRoomDescription())
                    conversation.setAttribute("admin_only", "1")
                }

                service.updateConversation(conversation)

                // Role -1 leaves the stored affiliation untouched. Role 1 becomes CH_CREATOR when
                // created_by equals this account's local part and OWNER otherwise. Any other value
                // becomes MEMBER. Non-channel groups get no affiliation written here.
                if (isChannel && groupModel.getRole() != -1) {
                    val role =
                        when (groupModel.getRole()) {
                            1 ->
                                if (groupModel.getCreatedBy().equals(
                                        AccountUtils.getAccountOrNull()?.jid?.local
                                    )
                                ) {
                                    "ch_creator".uppercase(Locale.ROOT)
                                } else {
                                    "owner".uppercase(Locale.ROOT)
                                }

                            else -> "member".uppercase(Locale.ROOT)
                        }
                    // The member key is this account's bare jid, or an empty string when no
                    // account is available.
                    GroupMembersDataBaseManager.updateMemberAffiliation(
                        conversation.getUuid(),
                        conversation.jidOf(),
                        AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: "",
                        role
                    )
                }
            }

            oldConversationList.remove(roomJid.toString())
        }

        if (oldConversationList.isNotEmpty()) {
            // A jid that cannot be resolved because the service is gone is skipped.
            loop@ for (jid in oldConversationList) {
                val conversation =
                    XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
                        AccountUtils.getAccountOrNull(),
                        Jid.parse(jid),
                        false,
                        0,
                        true
                    ) ?: continue@loop

                // A multi-user conversation on the broadcast domain counts as BROADCAST before
                // mode 2 is checked for CHANNEL. Everything else counts as GROUP.
                val isBroadCastGrp: GroupManager.GroupType =
                    if (conversation.mode == Conversation.MODE_MULTI &&
                        conversation.jid.domain
                            .toString()
                            .equals(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)
                    ) {
                        GroupManager.GroupType.BROADCAST
                    } else if (conversation.mode == 2) {
                        GroupManager.GroupType.CHANNEL
                    } else {
                        GroupManager.GroupType.GROUP
                    }

                // Only plain groups are left; stale broadcasts and channels stay.
                if (isBroadCastGrp == GroupManager.GroupType.GROUP) {
                    XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager?.leaveConversation(
                        conversation,
                        false
                    )
                }
            }
        }

        XmppConnectionService.xmppConnectionServiceRef?.let { service ->
            service.updateChannelDetail(true)

            // A missing flag counts as a transfer that still has to be handled
            val preferenceManager = service.preferenceManager
            // A stored true or a missing flag leads to a restore; only a stored false refreshes
            // the list instead.
            val transferPending =
                if (preferenceManager.getDefaultPrefs().contains("is_app_transfer_done")) {
                    preferenceManager.getBoolean("is_app_transfer_done", false)
                } else {
                    true
                }
            if (transferPending) {
                service.restoreFromDatabase()
                // Set to false after restoring, so later runs take the UI refresh branch.
                service.preferenceManager.putBoolean("is_app_transfer_done", false)
            } else {
                service.updateConversationUi(
                    Events.ConversationUpdate.Entry(
                        service.conversations,
                        ConversationUpdateAction.CONVERSATION_LIST_UPDATE
                    )
                )
            }
        }

        val syncServiceIntent = Intent(VelvilixApp.get(), GroupMemberFetchService::class.java)
        syncServiceIntent.action = "first_sync"
        // The service gets the first_sync action and starts only while the app reports that it is
        // syncing.
        if (VelvilixApp.get().isSyncing) {
            VelvilixApp.get().startService(syncServiceIntent)
        }
    }
}
