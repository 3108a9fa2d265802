package app.call.bridge

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.group.ConversationSyncJob
import app.group.GroupManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.jidOf
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.util.GroupMemberFetchService
import app.config3.CommunicationUrlHolder
import groups.model.GroupsResponse
import kotlinx.coroutines.launch
import text.StringUtils2
import text.isSameDomain
import com.app.velvilix.conversation.main.xmpp.Jid
import java.util.Locale

/**
 * Runs the first full sync of groups and channels from a groups response: it creates or updates
 * each conversation, leaves old groups that are no longer listed, and then refreshes the service
 * state.
 */
class FirstSyncJob(
    private val owner: GroupDetailPresenter,
    private val payload: GroupsResponse
) {
    fun run() {
        // The flag is cleared first, so a failure later in the run never repeats the first-install
        // path.
        owner.preferenceManager.putBoolean("is_first_installed", false)

        val broadcastGroups =
            payload.groups?.broadcastGroups
        broadcastGroups?.let {
            // Broadcast groups sync on the IO dispatcher in parallel with the loop below, so this
            // method does not wait for them to finish.
            owner.viewModelScope.launch(owner.ioDispatcher) {
                ConversationSyncJob(it).run()
            }
        }
        // This is a snapshot of the group JIDs that existed before the sync. Each JID still
        // present in the response is removed from it, and whatever is left counts as stale.
        val oldConversationList =
            ConversationDataBaseManager.getGroupConversationJidList(1).toMutableSet()
        val data = payload.groups?.groups
        // When the response has no groups, the method returns here. Stale groups are not left, and
        // the service refresh and member fetch are also skipped.
        if (data.isNullOrEmpty()) return
        for (groupModel in data) {
            val isChannel =
                groupModel.type
                    .contentEquals("channel")
            val roomJid = Jid.parse(
                "${groupModel.groupId}@${CommunicationUrlHolder.ConversationInfo.channelDomain}"
            )

            XmppConnectionService.xmppConnectionServiceRef?.let { service ->
                val conversation =
                    if (isChannel) {
                        service.findOrCreateConversationForChannel(
                            AccountUtils.getAccountOrNull(),
                            roomJid,
                            false,
                            UiUtils.adjustTime(
                                groupModel.createdAt?.takeIf { it.isNotEmpty() }?.let {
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

                conversation.setPicture(groupModel.imageUrl)
                conversation.mucOptions.setSubject(groupModel.roomName)
                conversation.setName(groupModel.roomName)
                conversation.setAttribute(
                    "created_at",
                    groupModel.createdAt
                )
                conversation.setAttribute(
                    "created_by",
                    groupModel.createdBy
                )

                if (isChannel) {
                    conversation.setDescription(groupModel.roomDescription)
                    conversation.setAttribute("admin_only", "1")
                }

                service.updateConversation(conversation)

                // A role of -1 skips the affiliation update. Role 1 maps to CH_CREATOR when the
                // account's local part is the creator and to OWNER otherwise. Any other value maps
                // to MEMBER.
                if (isChannel && groupModel.role != -1) {
                    val role =
                        when (groupModel.role) {
                            1 ->
                                if (StringUtils2.isCreator(
                                        groupModel.createdBy,
                                        AccountUtils.getAccountOrNull()?.jid?.local
                                    )
                                ) {
                                    "ch_creator".uppercase(Locale.ROOT)
                                } else {
                                    "owner".uppercase(Locale.ROOT)
                                }

                            else -> "member".uppercase(Locale.ROOT)
                        }
                    GroupMembersDataBaseManager.updateMemberAffiliation(
                        conversation.getUuid(),
                        conversation.jidOf(),
                        AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: "",
                        role
                    )
                }
            }

            // The JID is removed even when the service is null, so a listed group never ends up
            // treated as stale.
            oldConversationList.remove(roomJid.toString())
        }

        if (oldConversationList.isNotEmpty()) {
            loop@ for (jid in oldConversationList) {
                val conversation =
                    XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
                        AccountUtils.getAccountOrNull(),
                        Jid.parse(jid),
                        false,
                        0,
                        true
                    ) ?: continue@loop

                // Mode 1 on the broadcast domain counts as a broadcast and mode 2 counts as a
                // channel. Only the remaining plain groups are left below.
                val isBroadCastGrp: GroupManager.GroupType =
                    if (conversation.mode == 1 &&
                        conversation.jid.domain
                            .toString()
                            .isSameDomain(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)
                    ) {
                        GroupManager.GroupType.BROADCAST
                    } else if (conversation.mode == 2) {
                        GroupManager.GroupType.CHANNEL
                    } else {
                        GroupManager.GroupType.GROUP
                    }

                if (isBroadCastGrp == GroupManager.GroupType.GROUP) {
                    XmppConnectionService.xmppConnectionServiceRef?.leaveConversation(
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
            val transferPending =
                if (preferenceManager.sharedPreferences.contains("is_app_transfer_done")) {
                    preferenceManager.getBoolean("is_app_transfer_done", false)
                } else {
                    true
                }
            if (transferPending) {
                // The pending transfer reloads from the database, and the flag is then stored as
                // false so later runs take the UI-refresh branch.
                service.forceReFetchFromDb()
                service.preferenceManager.putBoolean("is_app_transfer_done", false)
            } else {
                service.updateConversationUi(
                    Events.ConversationUpdate.Entry(
                        service.conversations,
                        13
                    )
                )
            }
        }

        val syncServiceIntent = Intent(VelvilixApp.get(), GroupMemberFetchService::class.java)
        syncServiceIntent.action = "first_sync"
        // The member fetch starts only while the app reports that it is syncing.
        if (VelvilixApp.get().isSyncing) {
            VelvilixApp.get().startService(syncServiceIntent)
        }
    }
}
