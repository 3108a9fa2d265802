/*
 * Applies one PEP nodes response to contacts. Each result's XML payloads are parsed, and by the
 * namespace of the first child a nickname, status or image is merged into the callback's shared
 * map; then a number change for that jid is handled. After the list, sync sets the nickname fetch
 * flag, launches the roster update on the callback's scope and calls the pagination action, which
 * also runs for an empty list.
 */
package app.contactsync

import android.content.ContentValues
import app.log.Logger2
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xml.XmlElementReader
import com.app.velvilix.conversation.main.xmpp.Jid
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile3.PepNodeResult
import profile3.PepNodesResponse

class PepNodeSyncJob(
    private val response: PepNodesResponse,
    private val callback: PepNodesSyncCallback
) {

    suspend fun sync(scope: CoroutineScope) {
        // A false status returns here, so neither the flag nor the pagination action runs.
        if (!response.status) return
        val list = response.result
        if (!list.isNullOrEmpty()) {
            Logger2.log(scope::class.java.simpleTagName(),"PEP NODE API RESPONSE SIZE: ${list.size}")
            for (item in list) {
                syncItem(scope, item)
            }
            callback.prefs?.putBoolean("nick_name_fetch_request_time", true)
            // The roster update is not awaited, so pagination can start before it finishes.
            callback.viewModelScope.launch(Dispatchers.IO) {
                updateContactsRoster(callback.userJidMap, callback.viewModelScope)
            }
            callback.paginationAction.invoke()
        } else {
            callback.prefs?.putBoolean("nick_name_fetch_request_time", true)
            callback.paginationAction.invoke()
        }
    }

    /**
     * A null payload list skips only the profile part; the number change below still runs.
     */
    private suspend fun syncItem(scope: CoroutineScope, item: PepNodeResult) {
        val payloads = item.items
        if (payloads != null) {
            for (payloadXml in payloads) {
                val payloadBytes = payloadXml.toByteArray(Charset.defaultCharset())
                val reader = XmlElementReader.read(ByteArrayInputStream(payloadBytes))
                // Only the first child of the parsed payload is read; an empty payload is skipped.
                val rootPayload = reader.children.firstOrNull() ?: continue

                // With no account a payload is skipped, but later payloads and the number change
                // still run.
                val account = AccountUtils.getAccountOrNull()
                if (account != null) {
                    // The bare jid drops any resource, so every resource of one user updates the
                    // same entry.
                    val jid = Jid.of(item.jid).asBareJid()
                    // All three branches write into this one map, which sync later hands to the
                    // roster update.
                    val allDbContactsMap = callback.userJidMap
                    when (rootPayload.namespace) {
                        "http://jabber.org/protocol/nick" -> {
                            val nick = rootPayload.content
                            if (nick != null) {
                                val contact = account.roster.getContact(jid)
                                // The nickname goes both to the live roster contact and to the
                                // servername column.
                                contact.serverName = nick
                                val updateContentValue = ContentValues().apply {
                                    put("servername", nick)
                                }
                                mergeContactValues(jid, updateContentValue, allDbContactsMap)
                            }
                        }

                        "urn:xmpp:status" -> {
                            val status = rootPayload.content
                            if (status != null) {
                                val updateContentValue = ContentValues().apply {
                                    put("bio_status", status)
                                }
                                mergeContactValues(jid, updateContentValue, allDbContactsMap)
                            }
                        }

                        "urn:xmpp:image-url" -> {
                            var image = rootPayload.content
                            if (image != null) {
                                // These two markers mean no image, so photouri is written as null.
                                if (image.equals("REMOVED_IMAGE") || image.equals("NO_BODY")) {
                                    image = null
                                }
                                val contact = account.roster.getContact(jid)
                                contact.profilePhoto = String.ignoreStringCompanion()
                                val updateContentValue = ContentValues().apply {
                                    put("photouri", image)
                                }
                                mergeContactValues(jid, updateContentValue, allDbContactsMap)
                            }
                        }
                    }
                }
            }
        }

        val oldNumber = item.oldNumber
        val newNumber = item.newNumber
        val jidStr = item.jid
        // If any of old number, new number or jid is missing or empty, processing of this item
        // ends here.
        if (oldNumber.isNullOrEmpty() || newNumber.isNullOrEmpty() || jidStr.isNullOrEmpty()) return

        try {
            val jid = Jid.of(jidStr)
            val service = XmppConnectionService.xmppConnectionServiceRef
            if (service != null) {
                // An existing conversation gets a change-number status message, flagged as group
                // when it is multi-user, and the database path below is skipped.
                val chat = service.getConversation(jid)
                if (chat != null) {
                    val receivedMessageManager = service.receivedMessageManager
                    receivedMessageManager.addChangeNumberStatusMessage(
                        chat,
                        oldNumber, newNumber,
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        chat.mode == Conversation.MODE_MULTI
                    )
                    return
                }

                val myJid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
                    ?: String.ignoreStringCompanion()
                // Case is ignored, so a jid that differs only in letter case still counts as the
                // user's own.
                val sameMyNumber = jidStr.equals(myJid, true)

                // Contact rows are rewritten only for a roster contact other than the user, using
                // the phone name found for the new number.
                if (service.receivedMessageManager.isContactIsMyRoaster(jid) && !sameMyNumber) {
                    val conName = PhoneContactsDataBaseManager.getPhoneNameThroughNumber(newNumber)
                    val manager = service.receivedMessageManager
                    manager.doChangeNumberDatabaseOperation(
                        conName, jid.asBareJid().toString(),
                        newNumber, oldNumber, false
                    )
                }
            }
        } catch (e: Exception) {
            // Errors in the number change are logged and swallowed, so the loop in sync goes on.
            Logger2.log(scope::class.java.simpleTagName(),"Change number operation error : ${e.message}")
        }
    }
}
