package com.app.velvilix.conversation.main.xmpp;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

/**
 * Told when the answer to an iq the account sent arrives.
 */
public interface OnIqPacketReceived {

    void onIqPacketReceived(Account account, IqPacket packet);
}
