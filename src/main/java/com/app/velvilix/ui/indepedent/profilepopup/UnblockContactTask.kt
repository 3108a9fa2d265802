/*
 * Wraps an unblock for one conversation as a no-argument function; running it asks the XMPP
 * service to unblock, and does nothing without a service reference.
 */
package com.app.velvilix.ui.indepedent.profilepopup

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService

class UnblockContactTask(private val conversation: Conversation) : () -> Unit {
    override fun invoke() {
        val service = XmppConnectionService.xmppConnectionServiceRef
        service?.sendUnblockRequest(conversation)
    }
}
