package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * An entry shown in a contact or member list, known by its address.
 */
public interface ListItem {

    Jid getJid();
}
