package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.xmpp.Jid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The contacts of one account, by bare address. getContact makes a contact for an address that
 * has none yet, so callers always get one back.
 */
public class Roster {

    private final Account account;
    private final ConcurrentHashMap<Jid, Contact> contacts = new ConcurrentHashMap<>();
    private volatile boolean rosterRestored = false;
    public final CopyOnWriteArraySet<Jid> unknownJidsToCheckAfterRestoreCompletion = new CopyOnWriteArraySet<>();

    public Roster(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public Contact getContact(Jid jid) {
        final Jid bare = jid.asBareJid();
        Contact contact = contacts.get(bare);
        if (contact == null) {
            contact = new Contact(bare);
            contact.setAccount(account);
            Contact existing = contacts.putIfAbsent(bare, contact);
            if (existing != null) {
                contact = existing;
            }
        }
        return contact;
    }

    public Contact getExistedContactForJid(Jid jid) {
        return jid == null ? null : contacts.get(jid.asBareJid());
    }

    /** The contact already in the roster for this JID, or null; the name its callers use for getExistedContactForJid. */
    public Contact getContactFromContactList(Jid jid) {
        return getExistedContactForJid(jid);
    }

    public boolean isContactPresent(Jid jid) {
        return getExistedContactForJid(jid) != null;
    }

    /** The addresses of [jids] that have no contact in this roster yet. */
    public List<Jid> filterMissingContactsJids(List<Jid> jids) {
        List<Jid> missing = new ArrayList<>();
        for (Jid jid : jids) {
            if (jid != null && !isContactPresent(jid)) {
                missing.add(jid);
            }
        }
        return missing;
    }

    public void initContact(Contact contact) {
        if (contact == null || contact.getJid() == null) {
            return;
        }
        contact.setAccount(account);
        contacts.put(contact.getJid().asBareJid(), contact);
    }

    public void updateContact(Contact contact) {
        initContact(contact);
    }

    public List<Contact> getContacts() {
        return new ArrayList<>(contacts.values());
    }

    public boolean isRosterRestored() {
        return rosterRestored;
    }

    public void setRosterRestored(boolean rosterRestored) {
        this.rosterRestored = rosterRestored;
    }
}
