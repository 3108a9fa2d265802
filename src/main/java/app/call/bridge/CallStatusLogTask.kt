/*
 * Writes a local record of a call signal. run must be called from a coroutine. It first finds a
 * conversation for the peer, then stores one Message. That same Message object is passed again to
 * CallMessageDataBaseManager, so the call record is written only after the message row.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid

// Resolves a Conversation (via XmppConnectionService or the owner's database
// manager), creates a call status Message, stamps the session id, start time,
// call status (20), call type and direction (1) onto it, then persists it via
// MessageDataBaseManager + CallMessageDataBaseManager.
class CallStatusLogTask(
    private val owner: CallSignalHandler,
    private val message: SignalMessage,
    private val peerJid: String,
    private val fromCurrentSession: Boolean,
) {
    suspend fun run() {
        val conversation: Conversation
        // The account may be null; it is passed on unchanged to both lookups.
        val account = AccountUtils.getAccountOrNull()
        val parsedJid = Jid.of(peerJid)
        val service = XmppConnectionService.xmppConnectionServiceRef
        // The service result is used when the service exists. Otherwise the database manager's
        // pair is used, and its first element is cast; a non-Conversation value there throws
        // ClassCastException.
        conversation = service?.findOrCreateConversation(account, parsedJid, true, 0L, true, false)
            ?: owner.xmppServiceDatabaseManager.findOrCreateConversation(
                account,
                parsedJid,
                0L,
                true,
                false,
            ).first as Conversation
        // The body is empty; the call fields set below carry the data.
        val createdMessage = Message.getNewInstanceForCallStatusMessage(conversation, "", 2).apply {
            // The qualifier reads the task's SignalMessage, not any same-named member of the
            // Message receiver.
            sessionId = this@CallStatusLogTask.message.sessionId
            // The start time is when this log is written, not a time taken from the signal.
            callStartTime = System.currentTimeMillis()
            callStatus = 20
            callType = this@CallStatusLogTask.message.callType
            callDirection = 1
            // Non-terminal signals get a no-store hint.
            setAddNoStoreHint(CallSignalHandler.isNonTerminalSignal(this@CallStatusLogTask.message))
        }
        MessageDataBaseManager.createMessage(createdMessage, false)
        CallMessageDataBaseManager.createOrUpdateCallMessage(
            createdMessage,
            false,
            message.callType,
            1,
            if (fromCurrentSession) {
                // When fromCurrentSession is true, the live session id is used, or "" if no
                // session exists. Otherwise the signal's own session id is used.
                CallService.getInstance().currentCallSession?.currentCallSessionId ?: ""
            } else {
                message.sessionId
            },
            "",
            message.roomId,
            false,
            message.roomName ?: "",
        )
        return
    }
}
