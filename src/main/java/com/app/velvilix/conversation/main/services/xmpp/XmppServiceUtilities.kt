/*
 * Turns a list of Conversation objects into the list a caller displays. The main path is
 * populateWithOrderedConversations. On the IO dispatcher and under a per-instance mutex, it clears
 * the caller's list and asks the connection service about one-to-one contacts. It then fills the
 * list through one of two filters, chosen by includeNoFileUpload, sorts it, and runs the callback
 * on the main dispatcher. populateArchivedConversations is a separate pass on the caller's thread
 * that keeps only archived conversations and returns how many it added. In every filter, a
 * NullPointerException for one conversation is logged and only that conversation is skipped.
 */
package com.app.velvilix.conversation.main.services.xmpp

import selectconversation.CreatedTimeComparator
import selectconversation.PinnedComparator
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import app.config3.CommunicationUrlHolder
import app.ui.helpers.isAdminAddress
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.util4.simpleTagName

class XmppServiceUtilities {
    /**
     * Does nothing when no XmppConnectionService instance is referenced. Otherwise it passes on,
     * in input order, the JIDs of conversations that are neither multi nor channel chats and whose
     * JID neither starts with the non-contact prefix nor contains "chatbot".
     */
    private fun checkForFetchDetails(conversations: List<Conversation>) {
        val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
        if (xmppConnectionService != null) {
            val filteredConversations = mutableListOf<Conversation>()

            for (conversation in conversations) {
                if (conversation.isMultiChat || conversation.isChannelChat()) continue
                val jid = conversation.jid.toString()
                if (jid.startsWith(CommunicationUrlHolder.ConversationInfo.nonContactJidPrefix) || jid.contains("chatbot"))
                    continue
                filteredConversations.add(conversation)
            }
            val jids = filteredConversations.map { it.jid }
            xmppConnectionService.fetchContactDetailsIfNotInRoaster(jids)
        }
    }

    /**
     * The caller's list is changed off the main thread. The mutex stays held until onCompletion
     * has run, so another call on this instance cannot clear the list between this fill and its
     * callback.
     */
    suspend fun populateWithOrderedConversations(
        list: ArrayList<Conversation>,
        includeNoFileUpload: Boolean,
        isRecent: Boolean,
        includeCyroVo: Boolean,
        isSearchRequest: Boolean,
        conversations: List<Conversation>,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        onCompletion: (() -> Unit)? = null
    ) {
        withContext(ioDispatcher) {
            mutex.withLock {
                list.clear()
                checkForFetchDetails(conversations)
                if (includeNoFileUpload) {
                    includeNoFIleUploadConversation(
                        list,
                        conversations,
                        isRecent,
                        includeCyroVo,
                        isSearchRequest
                    )
                } else {
                    notIncludeNoFIleUploadConversation(
                        list,
                        conversations,
                        includeCyroVo
                    )
                }

                try {
                    // If sorting throws, the failure is only logged, and the list still reaches
                    // onCompletion in whatever order the failed sort left it.
                    list.sortWith(CreatedTimeComparator(PinnedComparator()))
                } catch (e: Exception) {
                    Logger2.log(
                        simpleTagName(this),
                        "Conversations sorting failed: ${e.localizedMessage}"
                    )
                }
                withContext(mainDispatcher) {
                    onCompletion?.invoke()
                }

            }
        }
    }

    /**
     * The mutex is created per instance, so calls are serialized only among those made on the same
     * XmppServiceUtilities object.
     */
    private val mutex by lazy { Mutex() }

    private fun notIncludeNoFIleUploadConversation(
        list: ArrayList<Conversation>,
        conversations: List<Conversation>,
        includeCyroVo: Boolean
    ) {
        // Conversations are added in input order; the ordering comes from the sort in
        // populateWithOrderedConversations.
        conversations.forEach { conversation ->
            try {
                val contact: Contact? = conversation.contact
                val targetJid: Jid? = conversation.jid
                val showConversation = targetJid != null
                // A conversation needs a JID, a contact that is not blocked, a non-admin address
                // and no archived state. It also passes isHidden unless includeCyroVo is set.
                if (showConversation &&
                    !targetJid.isAdminAddress() &&
                    contact != null &&
                    contact.isBlocked().not() &&
                    (includeCyroVo || !isHidden(conversation)) &&
                    conversation.considerConversationAsArchived().not()
                ) {
                    list.add(conversation)
                }
            } catch (e: NullPointerException) {
                Logger2.log(
                    simpleTagName(this),
                    "Invalid jid ${conversation.jid}"
                )
            }
        }
    }

    /**
     * This method takes no mutex and does not sort. The returned count rises with every add, so it
     * equals list.size after the call.
     */
    fun populateArchivedConversations(
        list: ArrayList<Conversation>,
        conversations: List<Conversation>
    ): Int {
        list.clear()
        var count = 0

        conversations.forEach { conversation ->
            try {
                // MODE_MULTI and mode 2 skip the emptiness and hidden check and go straight to the
                // archived test.
                if (conversation.mode != Conversation.MODE_MULTI && conversation.mode != 2) {
                    // Outside modes 1 and 2, a conversation with no messages and a zero
                    // clear-history timestamp is skipped. So is one for which isHidden is true.
                    if (conversation.messages.isNullOrEmpty() && conversation.clearHistoryStatus.timestamp == 0L ||
                        isHidden(conversation)
                    ) return@forEach
                }
                if (conversation.considerConversationAsArchived()) {
                    count++
                    list.add(conversation)
                }
            } catch (e: NullPointerException) {
                Logger2.log(simpleTagName(this), "Invalid jid ${conversation.jid}")
            }
        }
        return count
    }

    private fun includeNoFIleUploadConversation(
        list: ArrayList<Conversation>,
        conversations: List<Conversation>,
        isRecent: Boolean,
        includeCyroVo: Boolean,
        isSearchRequest: Boolean
    ) {
        if (isRecent) {
            conversations.forEach { conversation ->
                try {
                    // Lazy, so isHidden runs only when the conditions below read it.
                    val isNotHidden by lazy {
                        !isHidden(conversation)
                    }
                    // Cached conversations and modes MODE_MULTI and 2 bypass this check and go
                    // straight to the archived test.
                    if (!conversation.isAddedFromCached && conversation.mode != Conversation.MODE_MULTI && conversation.mode != 2) {
                        // For example, a conversation with no messages is kept only if it is not
                        // hidden and its clear-history timestamp is non-zero. One with messages
                        // that isHidden flags is kept only when includeCyroVo is set.
                        if ((conversation.messages.isNullOrEmpty() || !includeCyroVo && !isNotHidden) &&
                            !(isNotHidden && conversation.clearHistoryStatus.timestamp != 0L)
                        ) return@forEach
                    }
                    // Archived conversations are never added on the recent path.
                    if (conversation.considerConversationAsArchived().not()) {

                        val isNotChannel =
                            conversation.mode != 2 && !conversation.jid.isAdminAddress()
                        // Such conversations are left out of search results.
                        val shouldIncludeChannelConversation =
                            isNotChannel || !isSearchRequest

                        if (shouldIncludeChannelConversation) {
                            list.add(conversation)
                        }
                    }
                } catch (e: NullPointerException) {
                    Logger2.log(simpleTagName(this), "Invalid jid ${conversation.jid}")
                }
            }
        } else {
            // Without isRecent, the input is copied unfiltered, archived and hidden conversations
            // included.
            list.addAll(conversations)
        }
    }
}
