package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * Launcher shortcuts for the contacts written to most often; DatabaseBackend.getFrequentContacts ranks them.
 */
public class ShortcutService {

    /**
     * One ranked one-to-one conversation: the account it belongs to and the contact's jid.
     */
    public static class FrequentContact {
        public final String account;
        public final Jid contact;

        public FrequentContact(String account, Jid contact) {
            this.account = account;
            this.contact = contact;
        }
    }
}
