/*
 * Asks the connection service's received-message manager to resend failed messages for this
 * message, and does nothing if either is null.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService

internal class ResendMessageWork(private val message: Message) {
  suspend fun run() {
    XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager?.resendFailedMessages(message)
  }
}
