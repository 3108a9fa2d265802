package com.app.velvilix.conversation.main.services.xmpp

import com.app.velvilix.conversation.main.crypto.axolotl.AxolotlService
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * What the message managers ask of the running service: show changes, change the block list,
 * send or resend messages.
 */
interface MessageManagerUpdateUiCallbacks {
    val allActiveChatStateConversations: MutableSet<Conversation>?

    fun updateConversationUi(update: Events.ConversationUpdate.Entry<*>)

    fun updateConversationRemoveMessage(messageId: String)

    fun updateAccountUi()

    fun updateRosterUi()

    fun updateMucRosterUi()

    fun updateUnreadCountBadge(conversation: Conversation?, isReply: Boolean)

    fun showErrorToastInUi(resId: Int)

    fun enableForeGroundService(enable: Boolean, reason: String)

    fun markConversationsInactive(contactJid: Jid?)

    fun onScheduleMessageAcknowledged(message: Message)

    fun sendMessage(message: Message, resent: Boolean? = null, delay: Boolean = false)

    fun resendMessage(message: Message, delay: Boolean, forwardedMessage: Message? = null)

    /** A key fetch of the encryption service ended with [report]; nothing needs to be shown by default. */
    fun keyStatusUpdated(report: AxolotlService.FetchStatus?) {}

    fun clearAllBlockList(account: Account)

    fun removeContactsFromBlockList(unblockedJids: ArrayList<Jid>, account: Account)

    fun addContactToBlockList(blockedJids: ArrayList<Jid>, account: Account)
}
