package com.app.velvilix.conversation.main.services.xmpp

import app.call.bridge.ConversationRestorer
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the managers that handle received packets (ReceivedMessageManager,
 * WebObraTroMessageManager). They share the service's list of open conversations and tell the
 * screens about changes through the service; setImportantObjects hands both in.
 */
abstract class BaseMessageManager(
    val conversationLoader: ConversationRestorer,
    xmppServiceDatabaseManager: XmppServiceDatabaseManager
) {
    private val databaseManager = xmppServiceDatabaseManager
    private var callbacks: MessageManagerUpdateUiCallbacks? = null
    private var conversations: CopyOnWriteArrayList<Conversation> = CopyOnWriteArrayList()

    @get:JvmName("xmppServiceDatabaseManagerValue")
    val xmppServiceDatabaseManager: XmppServiceDatabaseManager
        get() = databaseManager

    fun getXmppServiceDatabaseManager(): XmppServiceDatabaseManager = databaseManager

    @get:JvmName("updateUiCallbacksValue")
    val updateUiCallbacks: MessageManagerUpdateUiCallbacks?
        get() = callbacks

    fun getUpdateUiCallbacks(): MessageManagerUpdateUiCallbacks? = callbacks

    fun setUpdateUiCallbacks(callbacks: MessageManagerUpdateUiCallbacks?) {
        this.callbacks = callbacks
    }

    fun getConversations(): CopyOnWriteArrayList<Conversation> = conversations

    fun setConversations(conversations: CopyOnWriteArrayList<Conversation>) {
        this.conversations = conversations
    }

    fun getCurrentAccount(): Account? = AccountUtils.getAccountOrNull()

    /** The open conversation with this bare address, or null. */
    fun find(jid: Jid?): Conversation? {
        if (jid == null) return null
        val bare = jid.asBareJid()
        return conversations.firstOrNull { it.jid?.asBareJid() == bare }
    }

    /**
     * The open conversation with this address, else the stored or a new one, put in the open list;
     * the second value tells whether it was created now. The database manager picks the mode
     * from the address's domain.
     */
    fun findOrCreateConversationAndGetPair(
        account: Account? = getCurrentAccount(),
        jid: Jid,
        createdDate: Long = 0L,
        loadIfArchived: Boolean = true,
        isChannel: Boolean = false
    ): Pair<Conversation, Boolean> {
        find(jid)?.let { return Pair(it, false) }
        return databaseManager.findOrCreateConversation(
            account = account,
            jid = jid,
            createdDate = createdDate,
            loadIfArchived = loadIfArchived,
            fromChannel = isChannel,
            conversations = conversations
        )
    }

    /**
     * As [findOrCreateConversationAndGetPair]. canCreate and muc are the callers' hints; the
     * database manager creates the conversation and reads group addresses from their domain.
     */
    fun findOrCreateConversation(
        account: Account? = getCurrentAccount(),
        jid: Jid,
        createdDate: Long = 0L,
        loadIfArchived: Boolean = true,
        isChannel: Boolean = false,
        canCreate: Boolean = true,
        muc: Boolean = false
    ): Conversation = findOrCreateConversationAndGetPair(account, jid, createdDate, loadIfArchived, isChannel).first

    fun updateConversation(conversation: Conversation) {
        ConversationDataBaseManager.updateConversation(conversation)
    }

    /** A change with no single model: the screens reload what they show. */
    fun updateConversationUi() {
        callbacks?.updateConversationUi(Events.ConversationUpdate.Entry<Any?>(null, 0))
    }

    fun updateConversationUi(update: Events.ConversationUpdate.Entry<*>) {
        callbacks?.updateConversationUi(update)
    }

    fun updateConversationUi(conversation: Conversation, action: Int) {
        callbacks?.updateConversationUi(Events.ConversationUpdate.Entry(conversation, action))
    }

    fun updateConversationUi(message: Message, action: Int) {
        callbacks?.updateConversationUi(Events.ConversationUpdate.Entry(message, action))
    }

    /** The same change for a list of conversations, as one update. */
    fun updateConversationUi(conversations: List<Conversation>, action: Int) {
        callbacks?.updateConversationUi(Events.ConversationUpdate.Entry(conversations, action))
    }

    /** Stores the message and shows the change (action 3, as the database manager sends it). */
    fun updateMessage(message: Message, includeBody: Boolean) {
        MessageDataBaseManager.updateMessage(message, includeBody)
        callbacks?.updateConversationUi(Events.ConversationUpdate.Entry(message, ConversationUpdateAction.MESSAGE_STATUS_UPDATE))
    }

    fun updateUnreadCountBadge(conversation: Conversation?, isReply: Boolean) {
        conversation?.let { callbacks?.updateUnreadCountBadge(it, isReply) }
    }

    /** Sends the packet through the service (it waits there while the account is not bound). */
    fun sendMessagePacket(account: Account, packet: MessagePacket) {
        XmppConnectionService.xmppConnectionServiceRef?.sendMessagePacket(account, packet)
    }

    companion object {
        /** Refreshes the unread count shown on the app icon. */
        @JvmStatic
        fun updateAppBadge() {
            XmppConnectionService.xmppConnectionServiceRef?.sendBroadcastForUnReadConversationBadge()
        }
    }
}
