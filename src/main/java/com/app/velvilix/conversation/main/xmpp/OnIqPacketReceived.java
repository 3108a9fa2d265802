package com.app.velvilix.conversation.main.xmpp;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

/**
 * Told of the reply to an IQ request, or of an IQ the server pushed, for the given account.
 */
public interface OnIqPacketReceived {
    void onIqPacketReceived(Account account, IqPacket packet);
}
