package com.app.velvilix.conversation.main.xmpp;

import java.util.ArrayList;

/**
 * Told when addresses were blocked or unblocked, with the addresses concerned.
 */
public interface OnUpdateBlocklist {

    enum Status {
        BLOCKED, UNBLOCKED
    }

    void OnUpdateBlocklist(Status status, ArrayList<Jid> jids);
}
