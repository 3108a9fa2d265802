package com.app.velvilix.conversation.main.xmpp;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.stanzas.PresencePacket;

/**
 * Told of each presence stanza received for the given account.
 */
public interface OnPresencePacketReceived {
    void onPresencePacketReceived(Account account, PresencePacket packet);
}
