package com.app.velvilix.conversation.main.xmpp;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket;

/**
 * Told of each message stanza received for the given account; isDeliverySentPreviously tells
 * whether its delivery receipt already went out.
 */
public interface OnMessagePacketReceived {
    void onMessagePacketReceived(Account account, MessagePacket packet, Boolean isDeliverySentPreviously);
}
