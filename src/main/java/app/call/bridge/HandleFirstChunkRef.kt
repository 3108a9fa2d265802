package app.call.bridge

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService

class HandleFirstChunkRef(private val receiver: ConversationRestorer) :
    (List<Conversation>) -> Unit {
    /**
     * Merges the first database chunk with conversations added earlier, then hands it to the
     * service or holds it on the restorer.
     */
    override fun invoke(firstChunk: List<Conversation>) {
        // First chunk is ready, store it
        var combined = firstChunk

        // If other chats were loaded meanwhile, add them
        receiver.conversations?.let { alreadyAdded ->
            combined = combined + alreadyAdded
        }

        // Try to deliver this chunk directly to UI
        XmppConnectionService.xmppConnectionServiceRef?.apply {
            addInitialChunkOfRestoredConversations(combined)
            Logger2.debug(
                this.simpleTagName(),
                "restoreDatabaseFlow::  FirstChunk added ..."
            )
        } ?: run {
            Logger2.debug(
                receiver.simpleTagName(),
                "restoreDatabaseFlow::  Holding firstChunk ..."
            )
            // Service is not available yet, hold the chunk, merged again under the restorer's lock
            // so a conversation added meanwhile is kept
            synchronized(receiver) { receiver.conversations = firstChunk + receiver.conversations.orEmpty() }
        }

        // Update UI state
        receiver.loadState.value = LoadState.FIRST_PAGE_LOADED
    }
}
