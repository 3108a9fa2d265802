/*
 * Redraws the adapter rows of conversations whose JID appears in the given list and posts each
 * change on the main dispatcher.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.withContext

suspend fun ConversationOverviewBaseFragment.updateBlocklist(userJids: ArrayList<Jid>?) {
    if (userJids == null) return
    for (jidx in userJids) {
        val jid = jidx
        // Matching uses the string form of the JID, and only the first match is redrawn.
        val conversation = conversationsAdapter?.getConversations()?.firstOrNull { it.jid?.toString() ?: "" == jid.toString() }
        if (conversation != null) {
            val position = conversationsAdapter?.getConversations()?.indexOf(conversation)
            if (position != null) {
                // Each row notification is made on mainDispatcher, whatever context the caller
                // runs in.
                withContext(mainDispatcher) {
                    // payload 28 marks a partial rebind of the row
                    conversationsAdapter?.notifyItemChanged(position, 28)
                }
            }
        }
    }
}
