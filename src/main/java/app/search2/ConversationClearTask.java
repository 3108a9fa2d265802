package app.search2;

import com.app.velvilix.conversation.main.services.XmppConnectionService;

/**
 * Clears conversations through the XMPP service when the service reference is set.
 */
public final class ConversationClearTask implements Runnable {

  @Override
  public final void run() {
    XmppConnectionService xmppCon = XmppConnectionService.xmppConnectionServiceRef;
    // If the service is null this does nothing.
    if (xmppCon != null) {
      xmppCon.clearAndGetAllConversation();
    }
  }
}
