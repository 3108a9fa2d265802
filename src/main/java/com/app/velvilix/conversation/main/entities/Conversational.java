package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * What a message needs from the conversation it belongs to: a full Conversation, or a stub built
 * for a search result whose conversation is not loaded.
 */
public interface Conversational {

    Account getAccount();

    Contact getContact();

    Jid getJid();

    int getMode();

    String getUuid();
}
