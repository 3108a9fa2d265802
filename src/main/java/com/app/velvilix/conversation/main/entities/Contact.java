package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.utils.ContactOptions;
import android.database.Cursor;
import android.text.TextUtils;

import com.app.velvilix.conversation.main.xmpp.Jid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the contacts table: an address with the names it is known by (from the phone book,
 * set locally, or from the server), its photo and option flags, and its last-seen state.
 */
public class Contact implements ListItem, Blockable, Cloneable {

    private String accountUuid;
    private String systemName;
    private String localName;
    private String serverName;
    private Jid jid;
    private int subscription = 0;
    private String profilePhoto;
    private JSONObject keys = new JSONObject();
    private String bioStatus;
    private int muteItemPos = -1;
    private Account account;
    private String lastResource;
    private String phoneNumber;
    private String nickName;
    private String lastName;
    private boolean active = false;
    private long lastseen = 0;
    private final Presences presences = new Presences();

    public Contact(String accountUuid, String systemName, String localName, String serverName, Jid jid, int subscription, String profilePhoto, JSONObject keys, String bioStatus, int muteItemPos) {
        this.accountUuid = accountUuid;
        this.systemName = systemName;
        this.localName = localName;
        this.serverName = serverName;
        this.jid = jid;
        this.subscription = subscription;
        this.profilePhoto = profilePhoto;
        this.keys = keys == null ? new JSONObject() : keys;
        this.bioStatus = bioStatus;
        this.muteItemPos = muteItemPos;
    }

    public Contact(Jid jid) {
        this.jid = jid;
    }

    public static Contact fromCursor(Cursor cursor) {
        return fromCursor(cursor, Jid.of(cursor.getString(cursor.getColumnIndexOrThrow("jid"))), null);
    }

    /**
     * Reads a row into existing when one is given (so the roster keeps its instance), else into a
     * new contact.
     */
    public static Contact fromCursor(Cursor cursor, Jid jid, Contact existing) {
        JSONObject keys;
        try {
            String pgp = string(cursor, "pgpkey");
            keys = pgp == null ? new JSONObject() : new JSONObject(pgp);
        } catch (JSONException e) {
            keys = new JSONObject();
        }
        int muteIndex = cursor.getColumnIndex("mute_option");
        int optionsIndex = cursor.getColumnIndex("options");
        Contact contact = existing != null ? existing : new Contact(jid);
        contact.accountUuid = string(cursor, "accountUuid");
        contact.systemName = string(cursor, "systemname");
        contact.localName = string(cursor, "localname");
        contact.serverName = string(cursor, "servername");
        contact.jid = jid;
        contact.subscription = optionsIndex == -1 ? 0 : cursor.getInt(optionsIndex);
        contact.profilePhoto = string(cursor, "photouri");
        contact.keys = keys;
        contact.bioStatus = string(cursor, "bio_status");
        contact.muteItemPos = muteIndex == -1 ? -1 : cursor.getInt(muteIndex);
        return contact;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? null : cursor.getString(index);
    }

    @Override
    public Object clone() {
        try {
            Contact copy = (Contact) super.clone();
            copy.keys = new JSONObject(keys.toString());
            return copy;
        } catch (CloneNotSupportedException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The name set locally wins over the phone book name, which wins over the name the server
     * gives; with none of them the local part of the address is shown.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(localName)) {
            return localName;
        }
        if (!TextUtils.isEmpty(systemName)) {
            return systemName;
        }
        if (!TextUtils.isEmpty(serverName)) {
            return serverName;
        }
        return jid == null ? null : jid.getLocal();
    }

    @Override
    public Jid getJid() {
        return jid;
    }

    public void setJid(Jid jid) {
        this.jid = jid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
        if (account != null) {
            this.accountUuid = account.getUuid();
        }
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getSubscription() {
        return subscription;
    }

    public boolean getOption(int option) {
        return (subscription & (1 << option)) != 0;
    }

    /** Both sides are subscribed to each other's presence (the TO and FROM options are set). */
    public boolean mutualPresenceSubscription() {
        return getOption(ContactOptions.FROM) && getOption(ContactOptions.TO);
    }

    public void setOption(int option) {
        subscription |= 1 << option;
    }

    public void resetOption(int option) {
        subscription &= ~(1 << option);
    }

    public Presences getPresences() {
        return presences;
    }

    public void updatePresence(String resource, Presence presence) {
        presences.updatePresence(resource, presence);
    }

    public void removePresence(String resource) {
        presences.removePresence(resource);
    }

    public void clearPresences() {
        presences.clearPresences();
    }

    public Presence.Status getShownStatus() {
        return presences.getShownStatus();
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public JSONObject getKeys() {
        return keys;
    }

    public String getBioStatus() {
        return bioStatus;
    }

    public void setBioStatus(String bioStatus) {
        this.bioStatus = bioStatus;
    }

    public int getMuteItemPos() {
        return muteItemPos;
    }

    public void setMuteItemPos(int muteItemPos) {
        this.muteItemPos = muteItemPos;
    }

    public String getLastResource() {
        return lastResource;
    }

    public void setLastResource(String lastResource) {
        this.lastResource = lastResource;
    }

    public String getPhoneNumber() {
        return phoneNumber != null ? phoneNumber : jid == null ? null : jid.getLocal();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isSelf() {
        return account != null && jid != null && account.getJid() != null && jid.asBareJid().equals(account.getJid().asBareJid());
    }

    public boolean isBlocked() {
        return account != null && jid != null && account.isBlocked(jid);
    }

    public boolean isActive() {
        return active;
    }

    public void flagActive() {
        this.active = true;
    }

    public void flagInactive() {
        this.active = false;
    }

    public long getLastseen() {
        return lastseen;
    }

    public long getLastSeen() {
        return lastseen;
    }

    public void setLastSeen(long lastseen) {
        this.lastseen = lastseen;
    }
}
