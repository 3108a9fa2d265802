package com.app.velvilix.util

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.IntentLargeDataHolder
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Fetches the profile details (the PEP nodes: names, pictures) of chat members who are not the
 * user's contacts. "new_sync": the addresses handed over in IntentLargeDataHolder under the
 * intent's "jidListKey"; "first_sync" (after the first group sync): the stored members of every
 * group who are not in the roster. The requests go through the connection service's REST
 * manager; while the service is not running nothing is fetched.
 */
class GroupMemberFetchService : Service() {

    lateinit var fetchJob: CoroutineDispatcher

    lateinit var cancelJob: CoroutineDispatcher

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val service = XmppConnectionService.xmppConnectionServiceRef
        if (service != null) {
            val jids: List<String>? = when (intent?.action) {
                "new_sync" -> intent.getStringExtra("jidListKey")
                    ?.let { IntentLargeDataHolder.getAndDisposeStringList(it) }
                "first_sync" -> unknownGroupMembers(service)
                else -> null
            }
            if (!jids.isNullOrEmpty()) {
                // The ids go without their domain (the request says idsWithOutDomain).
                val ids = JsonArray()
                jids.map { it.substringBefore('@') }.distinct().forEach { ids.add(it) }
                service.xmppServiceRestApiManager.callPepNodeForUserDetails(ids, notifyUI = true)
            }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    /** The stored members of the user's groups who have no contact in the roster. */
    private fun unknownGroupMembers(service: XmppConnectionService): List<String> {
        val roster = service.currentAccount?.roster ?: return emptyList()
        return service.conversations
            .filter { it.mode == Conversation.MODE_MULTI }
            .flatMap { GroupMembersDataBaseManager.getGroupMembersJIDs(it.jid.asBareJid().toString()) }
            .filterNotNull()
            .filter { !roster.isContactPresent(it) }
            .map { it.toString() }
    }
}
