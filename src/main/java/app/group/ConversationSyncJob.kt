/*
 * Turns each broadcast record into a group conversation. For each record it works out a creation
 * time, then uses the current account and the running XMPP service to find or create the
 * conversation for the group's JID. It then sets the subject, saves the conversation and posts an
 * update entry. Finally it passes the member JIDs to GroupManager. If there is no account or no
 * service, nothing is created and the member update is skipped for that record.
 */
package app.group

import app.call.bridge.ChatUtils2
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import groups.model.BroadcastDetails
import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.xmpp.Jid
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

class ConversationSyncJob(private val items: List<BroadcastDetails>) {

    fun sync() {
        for (group in items) {
            // server creation time, or the adjusted current time when it is missing or unparsable
            val timestampMillis = group.getCreatedAt()?.let { createdAt ->
                try {
                    // A new formatter is built for each record. The pattern needs milliseconds,
                    // and the trailing Z is quoted, so it is matched as literal text rather than
                    // read as a zone.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    // Because the Z is literal text, the UTC zone has to be set here, or the time
                    // would be read in the device's local zone.
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    sdf.parse(createdAt)?.time ?: ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)
                } catch (e: ParseException) {
                    // Input in a different shape, such as one without the milliseconds part,
                    // throws here and falls back to the adjusted current time.
                    ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)
                }
            } ?: ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)

            val account = AccountUtils.getAccountOrNull()
            var groupConversation: Conversation? = null
            
            if (account != null) {
                val groupJid = Jid.of(group.getUser())
                // A missing subject becomes an empty string, so any earlier subject is overwritten
                // with empty text.
                val subject = group.getSubject() ?: String.ignoreStringCompanion().let { "" }
                val service = XmppConnectionService.xmppConnectionServiceRef
                if (service != null) {
                    groupConversation = service.findOrCreateConversation(account, groupJid, true, timestampMillis, true)
                    if (groupConversation != null) {
                        groupConversation.mucOptions.subject = subject
                        service.updateConversation(groupConversation)
                        // The update entry is posted only after updateConversation, so it reflects
                        // the new subject.
                        ConversationStateBundleCreator.postConversationEntry(groupConversation, ConversationUpdateAction.CONVERSATION_UPDATE, service)
                    }
                }
            }
            
            // A record with no members yields an empty list.
            val bareJids = group.getMembers()?.map { Jid.of(it) } ?: emptyList<Jid>()
            if (groupConversation != null) {
                 // Member updates depend on a conversation having been found or created above.
                 GroupManager.updateConferenceMembers(groupConversation, bareJids, null)
            }
        }
    }
}
