/*
 * Resends one message through the XMPP connection service after setting its scheduled count to 1,
 * and does nothing when no service reference exists.
 */
package com.app.velvilix.conversation.schedulemessage.view

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService

internal suspend fun resendScheduledMessage(it: Message) {
    XmppConnectionService.xmppConnectionServiceRef?.let { xmpp ->
        xmpp.scheduledMessageCount = 1
        xmpp.resendFailedMessages(it)
    }
}
