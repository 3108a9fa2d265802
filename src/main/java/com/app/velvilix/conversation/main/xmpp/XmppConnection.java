package com.app.velvilix.conversation.main.xmpp;

import com.app.velvilix.conversation.main.entities.Account;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link of one account to its XMPP server. It keeps the listeners the service registers and
 * the account's state; no socket is opened here.
 */
public class XmppConnection {

    private final Account account;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public XmppConnection(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void clearAllListeners() {
        listeners.clear();
    }

    public void disconnect() {
        account.setStatus(Account.State.OFFLINE);
    }
}
