package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * Stands for a conversation that is not loaded, from the account, uuid, counterpart and mode a
 * stored message row names.
 */
public class StubConversation implements Conversational {

    private final Account account;
    private final String uuid;
    private final Jid jid;
    private final int mode;

    public StubConversation(Account account, String uuid, Jid jid, int mode) {
        this.account = account;
        this.uuid = uuid;
        this.jid = jid;
        this.mode = mode;
    }

    @Override
    public Account getAccount() {
        return account;
    }

    @Override
    public Contact getContact() {
        return account.getRoster().getContact(jid);
    }

    @Override
    public Jid getJid() {
        return jid;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public String getUuid() {
        return uuid;
    }
}
