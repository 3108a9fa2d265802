package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * A chat partner the user can block or unblock: its address, the account it belongs to, and
 * whether it is blocked now.
 */
public interface Blockable {
    Jid getJid();

    Account getAccount();

    boolean isBlocked();
}
