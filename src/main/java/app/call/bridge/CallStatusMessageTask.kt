package app.call.bridge

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.app.velvilix.conversation.main.xmpp.Jid

// Resolves a Conversation via XmppConnectionService or the owner's database
// manager, builds a call status Message holding the signal as JSON, then
// delegates to ReceivedMessageManager.callSignalMessageReceived.
class CallStatusMessageTask(
    private val owner: CallSignalHandler,
    private val jid: String,
    private val message: SignalMessage,
    private val channel: SignalingEvent.SignalChannel,
) {
    /**
     * The live service is tried first; the database manager creates the conversation only when no
     * service instance exists or it returns null.
     */
    suspend fun run() {
        val conversation: Conversation
        val parsedJid = Jid.of(jid)
        val account = AccountUtils.getAccountOrNull()
        val service = XmppConnectionService.xmppConnectionServiceRef
        // Both paths share the same zero and boolean arguments, so the conversation comes out the
        // same from either source.
        conversation = service?.findOrCreateConversation(account, parsedJid, true, 0L, true, false)
            ?: owner.xmppServiceDatabaseManager.findOrCreateConversation(
                account,
                parsedJid,
                0L,
                true,
                false,
            ).first
        // The whole signal is serialized with the app's Gson, so its field names must match what
        // the receiver parses.
        val newInstance = Message.getNewInstanceForCallStatusMessage(conversation, GsonInstrumentation.toJson(VelvilixApp.instance.gson, message), 2)
        // Runs after the message is built; the channel is passed along unchanged, and the signal
        // counts as one that came by push.
        owner.receivedMessageManager.callSignalMessageReceived(newInstance, channel, true)
        return
    }
}
