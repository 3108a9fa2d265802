package com.app.velvilix.conversation.main.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.app.velvilix.conversation.main.crypto.axolotl.AxolotlService;
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager;
import com.app.velvilix.conversation.main.xmpp.Jid;
import com.app.velvilix.conversation.main.xmpp.XmppConnection;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The user's own XMPP account: one row of the accounts table, with its roster and the state of
 * its connection.
 */
public class Account extends BaseAccount {

    public static final String TABLENAME = "accounts";
    public static final String USERNAME = "username";
    public static final String SERVER = "server";
    public static final String PASSWORD = "password";
    public static final String OPTIONS = "options";
    public static final String ROSTERVERSION = "rosterversion";
    public static final String KEYS = "keys";
    public static final String AVATAR = "avatar";
    public static final String DISPLAY_NAME = "display_name";
    public static final String HOSTNAME = "hostname";
    public static final String PORT = "port";
    public static final String STATUS = "status";
    public static final String STATUS_MESSAGE = "status_message";
    public static final String RESOURCE = "resource";

    /**
     * Where the connection stands. Only ONLINE lets stanzas go out.
     */
    public enum State {
        DISABLED, OFFLINE, CONNECTING, ONLINE
    }

    protected Jid jid;
    protected String password;
    protected int options = 0;
    protected String rosterVersion;
    protected State status = State.OFFLINE;
    protected String presenceStatusMessage;
    protected JSONObject keys;
    protected String avatar;
    protected String displayName;
    protected String hostname;
    protected int port = 5222;
    private final Roster roster = new Roster(this);
    private XmppConnection xmppConnection;
    private AxolotlService axolotlService;
    public final Set<Conversation> pendingConferenceJoins = new HashSet<>();
    public final Set<Conversation> pendingConferenceLeaves = new HashSet<>();
    public final Set<Conversation> inProgressConferenceJoins = new HashSet<>();
    public final Set<Conversation> inProgressConferencePings = new HashSet<>();
    /** Entity-capability (hash, ver) pairs whose service discovery is being fetched. */
    public final Set<kotlin.Pair<String, String>> inProgressDiscoFetches = new HashSet<>();
    public final Set<Jid> blockBylist = new CopyOnWriteArraySet<>();

    public Account(Jid jid, String password, String keys) {
        this(java.util.UUID.randomUUID().toString(), jid, password, 0, null, keys, null, null, null, 5222);
    }

    protected Account(String uuid, Jid jid, String password, int options, String rosterVersion, String keys, String avatar, String displayName, String hostname, int port) {
        this.uuid = uuid;
        this.jid = jid;
        this.password = password;
        this.options = options;
        this.rosterVersion = rosterVersion;
        JSONObject parsed;
        try {
            parsed = keys == null || keys.isEmpty() ? new JSONObject() : new JSONObject(keys);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.keys = parsed;
        this.avatar = avatar;
        this.displayName = displayName;
        this.hostname = hostname;
        this.port = port;
    }

    public static Account fromCursor(Cursor cursor) {
        String username = cursor.getString(cursor.getColumnIndexOrThrow(USERNAME));
        String server = cursor.getString(cursor.getColumnIndexOrThrow(SERVER));
        String resource = cursor.getString(cursor.getColumnIndexOrThrow(RESOURCE));
        Jid jid = Jid.of(username, server, resource == null || resource.isEmpty() ? null : resource);
        Account account = new Account(cursor.getString(cursor.getColumnIndexOrThrow(UUID)),
                jid,
                cursor.getString(cursor.getColumnIndexOrThrow(PASSWORD)),
                cursor.getInt(cursor.getColumnIndexOrThrow(OPTIONS)),
                cursor.getString(cursor.getColumnIndexOrThrow(ROSTERVERSION)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEYS)),
                cursor.getString(cursor.getColumnIndexOrThrow(AVATAR)),
                cursor.getString(cursor.getColumnIndexOrThrow(DISPLAY_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(HOSTNAME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(PORT)));
        // A freshly loaded account has no live connection, so only DISABLED is carried over.
        if (State.DISABLED.toString().equals(cursor.getString(cursor.getColumnIndexOrThrow(STATUS)))) {
            account.status = State.DISABLED;
        }
        account.presenceStatusMessage = cursor.getString(cursor.getColumnIndexOrThrow(STATUS_MESSAGE));
        return account;
    }

    @Override
    public ContentValues getContentValues() {
        final ContentValues values = new ContentValues();
        values.put(UUID, uuid);
        values.put(USERNAME, jid.getLocal());
        values.put(SERVER, jid.getDomain());
        values.put(PASSWORD, password);
        values.put(OPTIONS, options);
        values.put(KEYS, keys.toString());
        values.put(ROSTERVERSION, rosterVersion);
        values.put(AVATAR, avatar);
        values.put(DISPLAY_NAME, displayName);
        values.put(HOSTNAME, hostname);
        values.put(PORT, port);
        values.put(STATUS, status.toString());
        values.put(STATUS_MESSAGE, presenceStatusMessage);
        values.put(RESOURCE, jid.getResource());
        return values;
    }

    /** The local part of the account's jid (the stored username). */
    public String getUsername() {
        return jid.getLocal();
    }

    public Jid getJid() {
        return jid;
    }

    public String getServer() {
        return jid.getDomain();
    }

    public String getResource() {
        return jid.getResource();
    }

    /** Moves the account's jid to [resource]. */
    public void setResource(String resource) {
        this.jid = jid.withResource(resource);
    }

    /** The password the connection authenticates with (registration stores the session token). */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Roster getRoster() {
        return roster;
    }

    public State getStatus() {
        return status;
    }

    public void setStatus(State status) {
        this.status = status;
    }

    public synchronized void initAxolotlService(ReceivedMessageManager receivedMessageManager) {
        if (jid != null) {
            axolotlService = new AxolotlService(this, receivedMessageManager);
        }
    }

    /**
     * The account's OMEMO service, set up on first use; null while the account has no jid or no
     * manager was handed in before.
     */
    public synchronized AxolotlService getAxolotlService(ReceivedMessageManager receivedMessageManager) {
        if (axolotlService == null && receivedMessageManager != null) {
            initAxolotlService(receivedMessageManager);
        }
        return axolotlService;
    }

    public XmppConnection getXmppConnection() {
        return xmppConnection;
    }

    public void setXmppConnection(XmppConnection connection) {
        this.xmppConnection = connection;
    }

    public boolean isOptionSet(int option) {
        return (options & (1 << option)) != 0;
    }

    public boolean setOption(int option, boolean value) {
        final int before = options;
        if (value) {
            options |= 1 << option;
        } else {
            options &= ~(1 << option);
        }
        return before != options;
    }

    public JSONObject getKeys() {
        return keys;
    }

    public String getKey(String name) {
        return keys.optString(name, null);
    }

    public boolean setKey(String name, String value) {
        try {
            keys.put(name, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The account as it names itself in logs: the bare address.
     */
    public String displayName() {
        return jid.asBareJid().toString();
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public Contact getSelfContact() {
        return roster.getContact(jid);
    }
}
