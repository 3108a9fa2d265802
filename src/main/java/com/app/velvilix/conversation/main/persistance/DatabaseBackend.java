/*
 * Creates, upgrades and queries the app's encrypted SQLite store of accounts, conversations,
 * messages, calls, contacts and key material. A brand-new database gets its tables, indexes and
 * full-text triggers from onCreate. An existing one is carried forward by onUpgrade, which runs
 * versioned steps in ascending order. The query methods turn rows into Message, Conversation and
 * FilePath objects, often combined with state held by
 * XmppConnectionService.xmppConnectionServiceRef and the DataBaseManager singletons. Several
 * results therefore depend on that service having loaded its conversations and accounts. Most
 * database calls go straight to the SQLCipher handle, or through the instrumentation helper with
 * the same arguments when the handle is a platform SQLiteDatabase.
 */
package com.app.velvilix.conversation.main.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import app.log.Logger2;

import com.app.velvilix.VelvilixApp;
import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.entities.Conversational;
import com.app.velvilix.conversation.main.entities.GroupMembers;
import com.app.velvilix.conversation.main.entities.Message;
import com.app.velvilix.conversation.main.entities.MessageReaction;
import com.app.velvilix.conversation.main.entities.StubConversation;
import com.app.velvilix.conversation.main.services.ShortcutService;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.ui.conversation.Events;
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction;
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList;
import com.app.velvilix.conversation.main.utils.CursorUtils;
import com.app.velvilix.conversation.main.utils.MessageUtils;
import com.app.velvilix.conversation.main.xmpp.mam.MamReference;
import com.app.velvilix.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.CommunicationUrlHolder;


import com.app.velvilix.conversation.main.xmpp.Jid;

@Instrumented
public class DatabaseBackend extends BaseDatabaseBackend {

    /**
     * File name handed to the open helper; changing it would open a new, empty store instead of
     * upgrading the existing one.
     */
    private static final String DATABASE_NAME = "history";
    /**
     * Schema version compared in onUpgrade. Raising it needs a matching "oldVersion < N &&
     * newVersion >= N" step there and the same change in the CREATE strings used by onCreate,
     * because fresh installs never run onUpgrade.
     */
    private static final int DATABASE_VERSION = 104;

    /**
     * Lazily built singleton, assigned only inside the synchronized getInstance.
     */
    private static DatabaseBackend instance = null;
    private static final String TAG = "DatabaseBackend";

    /**
     * Private, so instances come only from getInstance; the null argument is the cursor factory.
     */
    private DatabaseBackend(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Keeps one cached row per domain: a second insert for the same domain replaces the earlier
     * row instead of failing.
     */
    private static String CREATE_RESOLVER_RESULTS_TABLE = "create table resolver_results(domain TEXT,hostname TEXT,ip BLOB,priority NUMBER,directTls NUMBER,authenticated NUMBER,port NUMBER,UNIQUE(domain) ON CONFLICT REPLACE);";

    /**
     * Keyed by hash and ver together; inserting the same pair again replaces the stored result.
     */
    private static String CREATE_DISCOVERY_RESULTS_STATEMENT = "create table discovery_results(hash TEXT, ver TEXT, result TEXT, UNIQUE(hash, ver) ON CONFLICT REPLACE);";
    /**
     * The sessions, prekeys, signed prekeys and identities tables all reference accounts(uuid)
     * with ON DELETE CASCADE, so removing an account removes these rows once foreign keys are on
     * (see onConfigure). A repeated account/name/device_id triple replaces the stored session key.
     */
    private static String CREATE_SESSIONS_STATEMENT = "CREATE TABLE sessions(account TEXT,  name TEXT, device_id INTEGER, key TEXT, FOREIGN KEY(account) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE( account, name, device_id) ON CONFLICT REPLACE);";
    /**
     * Unique per account and id; a reinsert replaces the stored key.
     */
    private static String CREATE_PREKEYS_STATEMENT = "CREATE TABLE prekeys(account TEXT,  id INTEGER, key TEXT, FOREIGN KEY(account) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE( account, id) ON CONFLICT REPLACE);";
    private static String CREATE_SIGNED_PREKEYS_STATEMENT = "CREATE TABLE signed_prekeys(account TEXT,  id INTEGER, key TEXT, FOREIGN KEY(account) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE( account, id) ON CONFLICT REPLACE);";
    /**
     * Unlike the key tables above, identities use ON CONFLICT IGNORE. A second insert with the
     * same account, name and fingerprint keeps the first row, including its trust and active
     * values.
     */
    private static String CREATE_IDENTITIES_STATEMENT = "CREATE TABLE identities(account TEXT,  name TEXT, ownkey INTEGER, fingerprint TEXT, certificate BLOB, trust TEXT, active NUMBER, last_activation NUMBER,key TEXT, FOREIGN KEY(account) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE( account, name, fingerprint) ON CONFLICT IGNORE);";
    /**
     * Same columns and constraints as the contacts table under another name. The version 89 step
     * creates it, copies contacts into it, drops contacts and renames it, so both strings must
     * stay in step.
     */
    private static String CREATE_CONTATCS_STATEMENT_TEMPRORY = "create table contacts_temp(accountUuid TEXT, servername TEXT, is_contact_secret INTEGER DEFAULT 0,localname TEXT, systemname TEXT,bio_status TEXT,jid TEXT,pgpkey TEXT,photouri TEXT,options NUMBER,mute_option NUMBER DEFAULT -1,  FOREIGN KEY(accountUuid) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE(accountUuid, jid) ON CONFLICT IGNORE );";

    /**
     * Unique per account and jid with conflicts ignored, so a duplicate insert is silently
     * dropped. mute_option defaults to -1 and is_contact_secret to 0.
     */
    private static String CREATE_CONTATCS_STATEMENT = "create table contacts(accountUuid TEXT, servername TEXT, is_contact_secret INTEGER DEFAULT 0,localname TEXT, systemname TEXT,bio_status TEXT,jid TEXT,pgpkey TEXT,photouri TEXT,options NUMBER,mute_option NUMBER DEFAULT -1,  FOREIGN KEY(accountUuid) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE(accountUuid, jid) ON CONFLICT IGNORE );";

    /**
     * Both phone_contacts indexes use IF NOT EXISTS, so they can run in onCreate and again in the
     * version 97 step without error.
     */
    public static final String CREATE_PHONE_CONTACTS_NAME_INDEX = "CREATE INDEX IF NOT EXISTS phone_contacts_index_name ON phone_contacts(name)";

    public static final String CREATE_PHONE_CONTACTS_JID_INDEX = "CREATE INDEX IF NOT EXISTS phone_contacts_index_jid ON phone_contacts(j_id)";

    /**
     * The number is required and unique; a second row with the same number is ignored, not
     * replaced.
     */
    private static String CREATE_PHONE_CONTACTS_TABLE = "create table phone_contacts(name TEXT, number TEXT NOT NULL UNIQUE,j_id TEXT ,profile_image TEXT ,synced INTEGER DEFAULT 0,permanent_contact INTEGER DEFAULT 0,resynced INTEGER DEFAULT 0,UNIQUE(number) ON CONFLICT IGNORE);";

    /**
     * The four messages indexes lack IF NOT EXISTS. They run in onCreate and again after the
     * version 98 rebuild, where dropping the old messages table has already removed them.
     */
    private static String CREATE_MESSAGE_TIME_INDEX = "create INDEX message_time_index ON messages(timeSent)";

    private static String CREATE_MESSAGE_TYPE_INDEX = "create INDEX message_type_index ON messages(type)";

    private static String CREATE_MESSAGE_CONVERSATION_INDEX = "create INDEX message_conversation_index ON messages(conversationUuid)";

    /**
     * FTS4 full-text table holding copies of uuid, body and caption. Only the two triggers below
     * write to it in this class.
     */
    private static String CREATE_MESSAGE_INDEX_TABLE = "CREATE VIRTUAL TABLE messages_index USING FTS4(uuid TEXT PRIMARY KEY, body TEXT, caption TEXT)";

    /**
     * Mirrors each new messages row into messages_index so its body and caption can be searched.
     */
    private static String CREATE_MESSAGE_INSERT_TRIGGER = "CREATE TRIGGER after_message_insert AFTER INSERT ON messages BEGIN INSERT INTO messages_index (uuid,body,caption) VALUES (new.uuid,new.body,new.caption); END;";

    /**
     * Fires only when uuid, body or caption change. It finds the index row by the old uuid, so a
     * changed uuid is carried over as well.
     */
    private static String CREATE_MESSAGE_UPDATE_TRIGGER = "CREATE TRIGGER after_message_update UPDATE of uuid,body,caption ON messages BEGIN update messages_index set body=new.body,uuid=new.uuid,caption=new.caption WHERE uuid=old.uuid; END;";

    private static String CREATE_MESSAGE_RELATIVE_FILE_PATH_INDEX = "create INDEX message_file_path_index ON messages(relativeFilePath)";

    private static String CREATE_MESSAGE_DELETED_INDEX = "create index message_deleted_index ON messages(deleted)";

    /**
     * One status row per message and user through the composite primary key. msg_opened_time is
     * numeric while the received and displayed times are text.
     */
    private static final String CREATE_MESSAGE_STATUS_TABLE = "create table messageStatus(uuid TEXT, status INTEGER, msg_received_time TEXT, msg_displayed_time TEXT, msg_opened_time NUMBER, userId TEXT, PRIMARY KEY(uuid,userId));";

    /**
     * Key/value store where an insert for an existing generic_key is ignored; changing a stored
     * value needs an update.
     */
    private static String CREATE_GENARIC_DATA_TABLE = "create table generic_data(generic_key TEXT NOT NULL UNIQUE,value TEXT ,UNIQUE(generic_key) ON CONFLICT IGNORE);";

    /**
     * One reaction per user per message through the (msg_uuid, user_id) key. With no ON CONFLICT
     * clause, a plain duplicate insert fails under SQLite's default abort rule.
     */
    private static final String CREATE_MESSAGE_REACTION_TABLE = "create table message_reaction(uuid TEXT, user_id TEXT, uni_code TEXT, status INTEGER, msg_uuid TEXT, conversation_uuid TEXT, reactionTime NUMBER, PRIMARY KEY(msg_uuid,user_id));";

    /**
     * Created in onCreate and again after the version 95 call_messages rebuild; IF NOT EXISTS
     * keeps a repeat from failing.
     */
    private static String CREATE_CALL_MESSAGE_TIME_SENT_INDEX = "CREATE INDEX IF NOT EXISTS call_message_index_time_sent ON call_messages (time_sent)";

    /**
     * counterpart references conversations(contactJid) with ON DELETE CASCADE. Deleting a
     * conversation row therefore also deletes messages whose counterpart equals its contactJid,
     * and updateAdminConversationJidToSupportOfficialAccounts works around this. read defaults to
     * 1 and isReadReceiptEnable to 1.
     */
    private static final String CREATE_MESSAGE_TABLE = "create table messages( uuid TEXT PRIMARY KEY, conversationUuid TEXT, timeSent NUMBER, counterpart TEXT, trueCounterpart TEXT,body TEXT, encryption NUMBER, status NUMBER,type NUMBER, relativeFilePath TEXT, serverMsgId TEXT, axolotl_fingerprint TEXT, carbon INTEGER, edited TEXT, session_id TEXT,forwarded_msg_id TEXT,forwarded_msg TEXT,is_forwarded INTEGER DEFAULT 0, replied_msg_id TEXT,is_replied INTEGER DEFAULT 0, read NUMBER DEFAULT 1, oob INTEGER, errorMsg TEXT,readByMarkers TEXT,markable NUMBER DEFAULT 0,deleted NUMBER DEFAULT 0,deleted_for_me NUMBER DEFAULT 0,bodyLanguage TEXT,media_thumbnail TEXT,msg_received_time NUMBER, msg_displayed_time NUMBER, msg_opened_time NUMBER, expiresIn INTEGER DEFAULT 0, expire_date NUMBER, deliverySent NUMBER DEFAULT 0,isDownloadPending NUMBER DEFAULT 0,isStared BOOLEAN DEFAULT 0,isScheduledMessage BOOLEAN DEFAULT 0,isReadReceiptEnable BOOLEAN DEFAULT 1,caption TEXT,retractId TEXT,remoteMsgId TEXT, FOREIGN KEY(counterpart) REFERENCES conversations(contactJid) ON DELETE CASCADE);";

    /**
     * Column-for-column copy of the messages definition under another name. The version 98 step
     * fills it, drops messages and renames it, so a column added to one string must be added to
     * the other.
     */
    private static final String CREATE_TEMP_MESSAGE_TABLE = "create table messages_temp( uuid TEXT PRIMARY KEY, conversationUuid TEXT, timeSent NUMBER, counterpart TEXT, trueCounterpart TEXT,body TEXT, encryption NUMBER, status NUMBER,type NUMBER, relativeFilePath TEXT, serverMsgId TEXT, axolotl_fingerprint TEXT, carbon INTEGER, edited TEXT, session_id TEXT,forwarded_msg_id TEXT,forwarded_msg TEXT,is_forwarded INTEGER DEFAULT 0, replied_msg_id TEXT,is_replied INTEGER DEFAULT 0, read NUMBER DEFAULT 1, oob INTEGER, errorMsg TEXT,readByMarkers TEXT,markable NUMBER DEFAULT 0,deleted NUMBER DEFAULT 0,deleted_for_me NUMBER DEFAULT 0,bodyLanguage TEXT,media_thumbnail TEXT,msg_received_time NUMBER, msg_displayed_time NUMBER, msg_opened_time NUMBER, expiresIn INTEGER DEFAULT 0, expire_date NUMBER, deliverySent NUMBER DEFAULT 0,isDownloadPending NUMBER DEFAULT 0,isStared BOOLEAN DEFAULT 0,isScheduledMessage BOOLEAN DEFAULT 0,isReadReceiptEnable BOOLEAN DEFAULT 1,caption TEXT,retractId TEXT,remoteMsgId TEXT, FOREIGN KEY(counterpart) REFERENCES conversations(contactJid) ON DELETE CASCADE);";

    /**
     * contactJid, not uuid, is the primary key, so each contact jid has at most one conversation
     * row. mute_position defaults to -1.
     */
    private static final String CREATE_CONVERSATION_TABLE = "create table conversations (uuid TEXT, name TEXT, accountUuid TEXT, contactJid TEXT PRIMARY KEY, created NUMBER, status NUMBER, mode NUMBER, picture TEXT, description TEXT, isPinned NUMBER DEFAULT 0,isMarkRead NUMBER DEFAULT 0,disappearMessageIn INTEGER DEFAULT 0,mute_position NUMBER DEFAULT -1, deleted_account NUMBER DEFAULT 0, attributes TEXT, FOREIGN KEY(accountUuid) REFERENCES accounts(uuid) ON DELETE CASCADE);";

    /**
     * Matches call_messages minus its body column. The version 95 step copies the old call rows
     * into it and renames it to call_messages.
     */
    private static final String CREATE_TEMP_CALL_MESSAGE_TABLE = "create table temp_call_messages( uuid TEXT PRIMARY KEY, time_sent NUMBER, from_jid TEXT, counterpart TEXT, call_type NUMBER, call_start_time NUMBER,call_end_time NUMBER,call_status INTEGER,call_direction INTEGER,notification_sent NUMBER,session_id TEXT,group_call_jids TEXT,room_id TEXT,read NUMBER DEFAULT 1,room_name TEXT,is_moderator BOOLEAN DEFAULT 0,is_jitsi_call BOOLEAN DEFAULT 0);";

    /**
     * Call records are linked to chat messages through session_id; getMessages and
     * deleteCallMessageOnClearHistory join on that column.
     */
    private static final String CREATE_CALL_MESSAGE_TABLE = "create table call_messages( uuid TEXT PRIMARY KEY, time_sent NUMBER, from_jid TEXT, counterpart TEXT, body TEXT, call_type NUMBER, call_start_time NUMBER,call_end_time NUMBER,call_status INTEGER,call_direction INTEGER,notification_sent NUMBER,session_id TEXT,group_call_jids TEXT,room_id TEXT,read NUMBER DEFAULT 1,room_name TEXT,is_moderator BOOLEAN DEFAULT 0,is_jitsi_call BOOLEAN DEFAULT 0);";

    private static String CREATE_LINKS_TABLE = "create table links_metadata( link TEXT, title TEXT, description TEXT, image TEXT, link_media_type TEXT);";


    /**
     * Synchronized, so concurrent first calls build one instance. Later calls ignore their context
     * argument and return the existing instance.
     */
    public static synchronized DatabaseBackend getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseBackend(context);
        }
        return instance;
    }

    /**
     * The open helper calls this on every open, before onCreate or onUpgrade. Enabling foreign
     * keys on each connection is what makes the ON DELETE CASCADE clauses above take effect;
     * SQLite leaves them off by default.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("PRAGMA foreign_keys=ON");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "PRAGMA foreign_keys=ON");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.rawQuery("PRAGMA secure_delete=ON", null).close();
        } else {
            SQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) (Object) db, "PRAGMA secure_delete=ON", null).close();
        }
    }

    /**
     * Runs only for a brand-new database, and upgrades never pass through here. Every column or
     * table added in onUpgrade must also appear in the statements used here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // accounts is created first; conversations, contacts and the key tables name it in their
        // foreign keys. port defaults to 5222.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("create table accounts(uuid TEXT PRIMARY KEY,username TEXT,server TEXT,password TEXT,display_name TEXT, status TEXT,status_message TEXT,rosterversion TEXT,options NUMBER, avatar TEXT, keys TEXT, hostname TEXT, resource TEXT,port NUMBER DEFAULT 5222)");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "create table accounts(uuid TEXT PRIMARY KEY,username TEXT,server TEXT,password TEXT,display_name TEXT, status TEXT,status_message TEXT,rosterversion TEXT,options NUMBER, avatar TEXT, keys TEXT, hostname TEXT, resource TEXT,port NUMBER DEFAULT 5222)");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_CONVERSATION_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_CONVERSATION_TABLE);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_TABLE);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_CALL_MESSAGE_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_CALL_MESSAGE_TABLE);
        }
        // group_members has no key or unique constraint; GroupMembersDataBaseManager reads member
        // names and colours from it.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("create table group_members( uuid TEXT , group_jid TEXT , member_jid TEXT, member_name TEXT, name_color TEXT, affiliation TEXT);");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "create table group_members( uuid TEXT , group_jid TEXT , member_jid TEXT, member_name TEXT, name_color TEXT, affiliation TEXT);");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_TIME_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_TIME_INDEX);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_LINKS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_LINKS_TABLE);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_CONVERSATION_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_CONVERSATION_INDEX);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_DELETED_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_DELETED_INDEX);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_RELATIVE_FILE_PATH_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_RELATIVE_FILE_PATH_INDEX);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_TYPE_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_TYPE_INDEX);
        }
        // contacts and the four key-material tables that follow are created after accounts, which
        // they reference.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_CONTATCS_STATEMENT);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_CONTATCS_STATEMENT);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_DISCOVERY_RESULTS_STATEMENT);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_DISCOVERY_RESULTS_STATEMENT);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_SESSIONS_STATEMENT);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_SESSIONS_STATEMENT);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_PREKEYS_STATEMENT);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_PREKEYS_STATEMENT);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_SIGNED_PREKEYS_STATEMENT);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_SIGNED_PREKEYS_STATEMENT);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_IDENTITIES_STATEMENT);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_IDENTITIES_STATEMENT);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_RESOLVER_RESULTS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_RESOLVER_RESULTS_TABLE);
        }
        // The FTS table and both triggers come after messages, because a trigger can only be
        // created on an existing table.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_INDEX_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_INDEX_TABLE);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_INSERT_TRIGGER);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_INSERT_TRIGGER);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_UPDATE_TRIGGER);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_UPDATE_TRIGGER);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_PHONE_CONTACTS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_PHONE_CONTACTS_TABLE);
        }
        // messageStatus and generic_data appear here and were added to older databases by upgrade
        // steps or other code.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_STATUS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_STATUS_TABLE);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_GENARIC_DATA_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_GENARIC_DATA_TABLE);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_MESSAGE_REACTION_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_REACTION_TABLE);
        }
        // The call index must follow call_messages, and the phone_contacts indexes must follow
        // phone_contacts, because an index needs its table to exist.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_CALL_MESSAGE_TIME_SENT_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_CALL_MESSAGE_TIME_SENT_INDEX);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_PHONE_CONTACTS_NAME_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_PHONE_CONTACTS_NAME_INDEX);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_PHONE_CONTACTS_JID_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_PHONE_CONTACTS_JID_INDEX);
        }
    }

    /**
     * Moves the conversation whose jid is "admin" plus ConversationInfo.atDomain to "admin" plus
     * ConversationInfo.officialJid and keeps its messages. Deleting the old row cascades to those
     * messages, so they are read into memory first and reinserted after the new row is in. All of
     * it runs in one transaction.
     */
    private void updateAdminConversationJidToSupportOfficialAccounts(SQLiteDatabase db) {
        db.beginTransaction();
        String admin = "admin";
        String oldJid = admin + CommunicationUrlHolder.ConversationInfo.atDomain;
        String newJid = admin + CommunicationUrlHolder.ConversationInfo.officialJid;
        // Limited to one row, so at most the first matching conversation is moved.
        Cursor cursor = db.query("conversations", null, "contactJid=?", new String[]{oldJid}, null, null, null, "1");
        // The move is skipped when a conversation with the new jid already exists, because the
        // insert below would then fail after the old conversation and its messages were deleted.
        Cursor existingCursor = db.query("conversations", null, "contactJid=?", new String[]{newJid}, null, null, null, "1");
        boolean newJidExists = existingCursor.moveToFirst();
        existingCursor.close();
        // Both conditions must hold: the target jid is still free and an old conversation was
        // found.
        if (!newJidExists && cursor.moveToNext()) {
            Conversation conversation = Conversation.fromCursor(cursor);
            List<Message> oldAdminMessages = new ArrayList<>();
            // Read before the delete below, which would otherwise remove these rows through the
            // cascade on counterpart.
            Cursor cursor1 = db.query("messages", null, "counterpart=?", new String[]{oldJid}, null, null, null);
            while (cursor1.moveToNext()) {
                oldAdminMessages.add(Message.fromCursor(cursor1));
            }
            cursor1.close();
            db.delete("conversations", "contactJid=?", new String[]{oldJid});
            // The picture and name are replaced from the app's string resources, so the moved
            // conversation no longer shows its old values.
            conversation.setContactJid(Jid.parse(newJid));
            conversation.setPicture(VelvilixApp.getInstance().getResources().getString(R.string.team_velvilix_url));
            conversation.setName(VelvilixApp.getInstance().getString(R.string.app_name_en));
            // insert returns -1 on failure; in that case the saved messages are not reinserted.
            long rowId = db.insert("conversations", null, conversation.getContentValues());
            if (!oldAdminMessages.isEmpty() && rowId != -1) {
                for (Message message : oldAdminMessages) {
                    // Each message is pointed at the new jid before its insert, so the foreign key
                    // on counterpart finds the new conversation row.
                    message.setCounterpart(conversation.getJid());
                    db.insert("messages", null, message.getContentValues());
                }
            }
        }
        cursor.close();
        // Marked successful even when nothing was moved, so the transaction always commits.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Adds a local notice that a contact's security code changed, stores it, and refreshes the UI
     * when the connection service is running.
     */
    public void addSecurityCodeChangedMessageForContact(Jid jid, int index, Conversation conversation) {
        Logger2.debug(TAG, "device-list changed for " + jid.toString() + " = " + index);
        Conversation finalConversation = null;
        Message message = new Message(conversation, jid + "'s " + VelvilixApp.getInstance().getResources().getString(R.string.security_code_changed), 0, 0);
        // The uuid is the jid's local part plus the index, for example local part "alice" and
        // index 3 give "alice_3". The same contact and index always produce the same message id.
        message.setUuid(jid.getLocal() + "_" + index);
        // Type 19 is in migrateConversationCreateTime's excluded list, so this notice does not
        // count toward a conversation's created time there.
        message.setType(19);
        conversation.add(message);
        // Stored even when no service is running; only the steps below need the service.
        MessageDataBaseManager.INSTANCE.createMessage(message, null);
        if (XmppConnectionService.xmppConnectionServiceRef != null) {
            finalConversation = conversation;
            // A conversation flagged as belonging to a deleted account is un-flagged and saved
            // before the UI refresh, so the notice appears in a live conversation.
            if (finalConversation.isAccountDeleted()) {
                finalConversation.setAccountDeleted(false);
                XmppConnectionService.xmppConnectionServiceRef.updateConversation(finalConversation);
            }
            XmppConnectionService.xmppConnectionServiceRef.updateConversationUi(new Events.ConversationUpdate.Entry<>(finalConversation, ConversationUpdateAction.CONVERSATION_UPDATE));
        }
    }

    /**
     * Writes a "blocked" or "unblocked" notice into the conversation for the given jid. Nothing is
     * stored when no conversation can be found.
     */
    public void createOrUpdateBlockUnBlockMessage(String jid, boolean isBlock) {
        Conversation conversation = null;
        XmppConnectionService conService = XmppConnectionService.xmppConnectionServiceRef;
        int msgType;
        // The service's loaded conversation is tried first, so the notice lands in the object the
        // UI already holds. The database copy is the fallback when the service is absent or has no
        // match.
        if (conService != null)
            conversation = conService.getConversation(Jid.parse(jid));
        if (conversation == null)
            conversation = ConversationDataBaseManager.INSTANCE.getConversation(jid);
        if (conversation != null) {
            String msg = VelvilixApp.getInstance().getString(isBlock ? R.string.blocked_msg_txt : R.string.unblocked_msg_txt);
            // 12 marks a block and 13 an unblock; both values are in
            // migrateConversationCreateTime's excluded types.
            msgType = isBlock ? 12 : 13;
            Message message = new Message(conversation, msg, 0, 0);
            message.setType(msgType);
            conversation.add(message);
            MessageDataBaseManager.INSTANCE.createMessage(message, null);
            if (XmppConnectionService.xmppConnectionServiceRef != null) {
                XmppConnectionService.xmppConnectionServiceRef.updateConversationUi(new Events.ConversationUpdate.Entry<>(conversation, ConversationUpdateAction.CONVERSATION_UPDATE));
            }
        }
    }

    /**
     * Deletes conversations with mode 0 whose attributes text is exactly "{}", keeping any whose
     * jid starts with "admin@" or "chatbot@". With foreign keys on, messages whose counterpart
     * matches a deleted jid go with them through the cascade.
     */
    public void deleteAllEmptyOneToOneConversations(SQLiteDatabase db) {
        String withAdmin = "admin"+"@%";
        String withChatbot = "chatbot"+"@%";
        String deleteSQL = "mode = ? AND attributes = ? AND contactJid NOT LIKE ? AND contactJid NOT LIKE ?";
        String[] table_details = new String[]{String.valueOf(0), "{}", withAdmin, withChatbot};
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.delete("conversations",deleteSQL,table_details);
        } else {
            SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) db, "conversations",deleteSQL,table_details);
        }
    }

    /**
     * For a conversation being cleared, reads the session id of each of its call-linked messages
     * and deletes the matching call records through MessageDataBaseManager.
     */
    public void deleteCallMessageOnClearHistory(Conversation conversation) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectionArgs = {conversation.getUuid()};
        String[] projection = {"messages.session_id"};
        String tables = "messages LEFT JOIN call_messages ON messages.session_id = call_messages.session_id";
        // A row qualifies while either deletion flag is still 0, so a message deleted only for the
        // local user still yields its session id. Grouping by messages.uuid gives one row per
        // message even when the join finds several call rows.
        String selection = "messages.conversationUuid =? AND messages.session_id != '' AND (messages.deleted_for_me = 0 OR messages.deleted = 0)";
        Cursor cursor;
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            cursor = db.query(tables, projection, selection, selectionArgs, "messages.uuid", null, "messages.timeSent DESC");
        } else {
            cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, tables, projection, selection, selectionArgs, "messages.uuid", null, "messages.timeSent DESC");
        }
        // The finally block closes the cursor even if a delete throws partway through the loop.
        try {
            CursorUtils.upgradeCursorWindowSize(cursor);
            while (cursor.moveToNext()) {
                String sessionId = cursor.getString(cursor.getColumnIndexOrThrow("session_id"));
                if (!TextUtils.isEmpty(sessionId)) {
                    MessageDataBaseManager.INSTANCE.deleteCallMessageFromTables(sessionId, true);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes every conversation whose contactJid has no "@" at any position; "%@%" under NOT LIKE
     * expresses that. An SQLiteException is logged and swallowed, so the calling upgrade step
     * continues.
     */
    public void deleteCorruptedConversation(SQLiteDatabase db){
        try {
            String escCharacter = "@";
            String escCharacterPer = "%";
            String deleteSQL = "contactJid NOT LIKE ?";
            String[] table_details = new String[]{escCharacterPer + escCharacter + escCharacterPer};
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.delete("conversations", deleteSQL, table_details);
            } else {
                SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) db, "conversations", deleteSQL, table_details);
            }
        }catch (SQLiteException e) {
            Logger2.error(TAG,"Error in deleting Corrupted contacts");
        }
    }

    /**
     * Deletes contacts whose jid contains "/", matched with "%/%"; failures are logged and the
     * caller continues.
     */
    public void deleteDuplicateContacts(SQLiteDatabase db){
        try {
            String localname = "/";
            String localnamePer = "%";
            String deleteSQL = "jid LIKE ?";
            String[] table_details = new String[]{localnamePer + localname + localnamePer};
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.delete("contacts", deleteSQL, table_details);
            } else {
                SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) db, "contacts", deleteSQL, table_details);
            }
        }catch (SQLiteException e) {
            Logger2.error(TAG,"Error in deleting duplicate contacts");
        }
    }

    /**
     * Deletes every contact whose jid contains the text "muc" at any position, matched with
     * "%muc%"; failures are logged and the caller continues.
     */
    public void deleteUnwantedConferenceContacts(SQLiteDatabase db){
        try {
            String muc = "muc";
            String mucPer = "%";
            String deleteSQL = "jid LIKE ?";
            String[] table_details = new String[]{mucPer + muc + mucPer};
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.delete("contacts", deleteSQL, table_details);
            } else {
                SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) db, "contacts", deleteSQL, table_details);
            }
        }catch (SQLiteException e) {
            Logger2.error(TAG,"Error in deleting Conference Call contacts");
        }
    }

    /**
     * Reports whether the table has the column by reading column names from a full-table cursor.
     * The name is checked only inside the row loop, so an empty table yields false. The callers in
     * onUpgrade also catch the SQLiteException that adding an existing column raises.
     */
    private boolean checkIfColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean isExists = false;
        Cursor res;
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            res = db.query(tableName, null, null, null, null, null, null);
        } else {
            res = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, tableName, null, null, null, null, null, null);
        }

        if (res != null) {

            while (res.moveToNext()) {
                int res1 = res.getColumnIndex(columnName);

                // -1 not found else found
                if (res1 > -1) {
                    isExists = true;
                    break;
                }
            }

            res.close();
        }
        return isExists;
    }


    /**
     * Steps run in ascending version order, each guarded by oldVersion < N and newVersion >= N. A
     * device going from 95 to 104 runs the 96 through 104 steps in turn and skips the older ones.
     * A step that rebuilds a table must leave it matching the CREATE strings, so later steps and
     * fresh installs see the same schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Declared BOOLEAN here but NUMBER in CREATE_CONVERSATION_TABLE; SQLite gives both numeric
        // affinity, so stored values behave the same.
        if (oldVersion < 87 && newVersion >= 87) {
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("ALTER TABLE conversations ADD COLUMN isMarkRead BOOLEAN DEFAULT 0");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE conversations ADD COLUMN isMarkRead BOOLEAN DEFAULT 0");
            }
        }

        // Version 88 adds retractId to messages and creates message_reaction for databases that
        // predate it.
        if (oldVersion < 88 && newVersion >= 88) {
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("ALTER TABLE messages ADD COLUMN retractId TEXT;");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE messages ADD COLUMN retractId TEXT;");
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_MESSAGE_REACTION_TABLE);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_REACTION_TABLE);
            }
        }
        if (oldVersion < 89 && newVersion >= 89) {
            // The contacts table is rebuilt rather than altered, because SQLite cannot change a
            // table's constraints in place. The steps are: create contacts_temp, copy the listed
            // columns, drop contacts, then rename. The order matters, since the rename needs the
            // name contacts to be free.
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_CONTATCS_STATEMENT_TEMPRORY);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_CONTATCS_STATEMENT_TEMPRORY);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("INSERT INTO contacts_temp (accountUuid, servername, is_contact_secret, localname, systemname, bio_status ,jid,pgpkey,photouri,options,mute_option)  SELECT accountUuid, servername, is_contact_secret, localname, systemname, bio_status ,jid,pgpkey,photouri,options,mute_option FROM contacts");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "INSERT INTO contacts_temp (accountUuid, servername, is_contact_secret, localname, systemname, bio_status ,jid,pgpkey,photouri,options,mute_option)  SELECT accountUuid, servername, is_contact_secret, localname, systemname, bio_status ,jid,pgpkey,photouri,options,mute_option FROM contacts");
            }

            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("DROP TABLE contacts");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "DROP TABLE contacts");
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("ALTER TABLE contacts_temp RENAME TO contacts");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE contacts_temp RENAME TO contacts");
            }
        }
        // migrateConversationCreateTime runs first. Then each phone contact with a non-empty j_id
        // copies its number into the systemname of the contact whose jid equals that j_id.
        if (oldVersion < 92 && newVersion >= 92) {
            migrateConversationCreateTime(db);
            String localphonenumberColumn = "number";
            String localphone_ImageUri = "j_id";
            String queryText = localphone_ImageUri + " != '' AND " + localphone_ImageUri + " IS NOT NULL";
            Cursor phoneContactQuery;
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                phoneContactQuery = db.query("phone_contacts", new String[]{localphone_ImageUri, localphonenumberColumn},
                        queryText, null, null, null, null, null);
            } else {
                phoneContactQuery = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, "phone_contacts", new String[]{localphone_ImageUri, localphonenumberColumn},
                        queryText, null, null, null, null, null);
            }
            while (phoneContactQuery.moveToNext()) {
                ContentValues values = new ContentValues();
                // For example, a phone row with j_id "bob@x" and number "555" sets systemname to
                // "555" on the contacts row whose jid is "bob@x"; no matching contact means no
                // change.
                values.put("systemname", phoneContactQuery.getString(phoneContactQuery.getColumnIndexOrThrow(localphonenumberColumn)));
                String[] selectionArgs = {phoneContactQuery.getString(phoneContactQuery.getColumnIndexOrThrow(localphone_ImageUri))};
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    db.update("contacts", values, "jid=?", selectionArgs);
                } else {
                    SQLiteInstrumentation.update((android.database.sqlite.SQLiteDatabase) (Object) db, "contacts", values, "jid=?", selectionArgs);
                }
            }
            // Added after the copy loop, which reads only number and j_id and so does not need the
            // new column.
            phoneContactQuery.close();

            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("ALTER TABLE phone_contacts ADD COLUMN permanent_contact INTEGER DEFAULT 0");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE phone_contacts ADD COLUMN permanent_contact INTEGER DEFAULT 0");
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_GENARIC_DATA_TABLE);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_GENARIC_DATA_TABLE);
            }
        }

        if (oldVersion < 93 && newVersion >= 93) {
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("DROP TABLE deleted_contacts");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "DROP TABLE deleted_contacts");
            }
        }

        // Adds is_jitsi_call and room_id. It then marks as a jitsi call every existing call row
        // whose group_call_jids is neither empty nor null.
        if (oldVersion < 94 && newVersion >= 94) {
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("ALTER TABLE call_messages ADD COLUMN is_jitsi_call BOOLEAN DEFAULT 0");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE call_messages ADD COLUMN is_jitsi_call BOOLEAN DEFAULT 0");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("ALTER TABLE call_messages ADD COLUMN room_id TEXT");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE call_messages ADD COLUMN room_id TEXT");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("UPDATE call_messages SET is_jitsi_call = 1 WHERE group_call_jids <> '' AND group_call_jids IS NOT NULL");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "UPDATE call_messages SET is_jitsi_call = 1 WHERE group_call_jids <> '' AND group_call_jids IS NOT NULL");
        }
        }

        // Rebuilds call_messages into the time_sent naming. The SELECT reads the old timeSent
        // column and writes it to time_sent, and body is not carried over. The time_sent index is
        // created once the renamed table is in place.
        if (oldVersion < 95 && newVersion >= 95) {
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_TEMP_CALL_MESSAGE_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_TEMP_CALL_MESSAGE_TABLE);
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("INSERT INTO temp_call_messages (uuid, time_sent, from_jid, counterpart,call_type ,call_start_time,call_end_time,call_status,call_direction,notification_sent,session_id,group_call_jids, room_id, read,is_jitsi_call) SELECT uuid, timeSent, from_jid, counterpart, call_type ,call_start_time,call_end_time,call_status,call_direction,notification_sent,session_id,group_call_jids, room_id, read,is_jitsi_call FROM call_messages");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "INSERT INTO temp_call_messages (uuid, time_sent, from_jid, counterpart,call_type ,call_start_time,call_end_time,call_status,call_direction,notification_sent,session_id,group_call_jids, room_id, read,is_jitsi_call) SELECT uuid, timeSent, from_jid, counterpart, call_type ,call_start_time,call_end_time,call_status,call_direction,notification_sent,session_id,group_call_jids, room_id, read,is_jitsi_call FROM call_messages");
        }

        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("DROP TABLE call_messages");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "DROP TABLE call_messages");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("ALTER TABLE temp_call_messages RENAME TO call_messages");
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE temp_call_messages RENAME TO call_messages");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(CREATE_CALL_MESSAGE_TIME_SENT_INDEX);
        } else {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_CALL_MESSAGE_TIME_SENT_INDEX);
        }
        }

        // Each column is added only when checkIfColumnExists reports it missing. The ALTER is also
        // wrapped in a catch, so a column that already exists does not abort the upgrade.
        if (oldVersion < 96 && newVersion >= 96) {
            if (!checkIfColumnExists(db, "messages", "isScheduledMessage")) {
                try {
                    if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                        db.execSQL("ALTER TABLE messages ADD COLUMN isScheduledMessage BOOLEAN DEFAULT 0");
                    } else {
                        SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE messages ADD COLUMN isScheduledMessage BOOLEAN DEFAULT 0");
                    }
                } catch (SQLiteException e) {
                    Logger2.error(TAG, "isScheduledMessage already exists");
                }
            }
            if (!checkIfColumnExists(db, "messages", "isReadReceiptEnable")) {
                try {
                    if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                        db.execSQL("ALTER TABLE messages ADD COLUMN isReadReceiptEnable BOOLEAN DEFAULT 1");
                    } else {
                        SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE messages ADD COLUMN isReadReceiptEnable BOOLEAN DEFAULT 1");
                    }
                } catch (SQLiteException e) {
                    Logger2.error(TAG, "isReadReceiptEnable already exists");
                }
            }
            if (!checkIfColumnExists(db, "messages", "expiresIn")) {
                try {
                    if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                        db.execSQL("ALTER TABLE messages ADD COLUMN expiresIn INTEGER DEFAULT 0");
                    } else {
                        SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE messages ADD COLUMN expiresIn INTEGER DEFAULT 0");
                    }
                } catch (SQLiteException e) {
                    Logger2.error(TAG, "expiresIn already exists");
                }
            }
        }

        // Adds the phone_contacts name and jid indexes, then removes contacts whose jid contains
        // "/".
        if (oldVersion < 97 && newVersion >= 97) {
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_PHONE_CONTACTS_NAME_INDEX);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_PHONE_CONTACTS_NAME_INDEX);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_PHONE_CONTACTS_JID_INDEX);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_PHONE_CONTACTS_JID_INDEX);
            }
            deleteDuplicateContacts(db);
        }

        // Rebuilds messages through messages_temp. Dropping a table also drops its indexes and
        // triggers, so all four message indexes and both full-text triggers are created again
        // afterwards. Without them, messages_index would stop receiving new rows.
        if (oldVersion < 98 && newVersion >= 98) {
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_TEMP_MESSAGE_TABLE);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_TEMP_MESSAGE_TABLE);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                // Every column is named explicitly on both sides, so each one must already exist
                // in the old messages table. A database missing one of them would fail at this
                // statement.
                db.execSQL("INSERT INTO messages_temp (uuid, conversationUuid, timeSent, counterpart, trueCounterpart,body, encryption, status,type, relativeFilePath, serverMsgId, axolotl_fingerprint, carbon, edited,session_id,forwarded_msg_id,forwarded_msg,is_forwarded, replied_msg_id,is_replied, read, oob, errorMsg,readByMarkers,markable,deleted,deleted_for_me,bodyLanguage,media_thumbnail, msg_received_time, msg_displayed_time, msg_opened_time, expiresIn, expire_date, deliverySent,isDownloadPending,isStared,isScheduledMessage,isReadReceiptEnable,caption,retractId,remoteMsgId)  SELECT uuid, conversationUuid, timeSent, counterpart, trueCounterpart,body, encryption, status,type, relativeFilePath, serverMsgId, axolotl_fingerprint, carbon, edited,session_id,forwarded_msg_id,forwarded_msg,is_forwarded, replied_msg_id,is_replied, read, oob, errorMsg,readByMarkers,markable,deleted,deleted_for_me,bodyLanguage,media_thumbnail, msg_received_time, msg_displayed_time, msg_opened_time, expiresIn, expire_date, deliverySent,isDownloadPending,isStared,isScheduledMessage,isReadReceiptEnable,caption,retractId,remoteMsgId FROM messages");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "INSERT INTO messages_temp (uuid, conversationUuid, timeSent, counterpart, trueCounterpart,body, encryption, status,type, relativeFilePath, serverMsgId, axolotl_fingerprint, carbon, edited,session_id,forwarded_msg_id,forwarded_msg,is_forwarded, replied_msg_id,is_replied, read, oob, errorMsg,readByMarkers,markable,deleted,deleted_for_me,bodyLanguage,media_thumbnail, msg_received_time, msg_displayed_time, msg_opened_time, expiresIn, expire_date, deliverySent,isDownloadPending,isStared,isScheduledMessage,isReadReceiptEnable,caption,retractId,remoteMsgId)  SELECT uuid, conversationUuid, timeSent, counterpart, trueCounterpart,body, encryption, status,type, relativeFilePath, serverMsgId, axolotl_fingerprint, carbon, edited,session_id,forwarded_msg_id,forwarded_msg,is_forwarded, replied_msg_id,is_replied, read, oob, errorMsg,readByMarkers,markable,deleted,deleted_for_me,bodyLanguage,media_thumbnail, msg_received_time, msg_displayed_time, msg_opened_time, expiresIn, expire_date, deliverySent,isDownloadPending,isStared,isScheduledMessage,isReadReceiptEnable,caption,retractId,remoteMsgId FROM messages");
            }

            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("DROP TABLE messages");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "DROP TABLE messages");
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("ALTER TABLE messages_temp RENAME TO messages");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE messages_temp RENAME TO messages");
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_MESSAGE_TIME_INDEX);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_TIME_INDEX);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_MESSAGE_CONVERSATION_INDEX);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_CONVERSATION_INDEX);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_MESSAGE_DELETED_INDEX);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_DELETED_INDEX);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_MESSAGE_RELATIVE_FILE_PATH_INDEX);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_RELATIVE_FILE_PATH_INDEX);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_MESSAGE_TYPE_INDEX);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_TYPE_INDEX);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_MESSAGE_INSERT_TRIGGER);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_INSERT_TRIGGER);
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(CREATE_MESSAGE_UPDATE_TRIGGER);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, CREATE_MESSAGE_UPDATE_TRIGGER);
            }
        }

        // Removes conversations without "@" and contacts whose jid contains "muc", then adds
        // is_moderator to call_messages when it is missing.
        if (oldVersion < 99 && newVersion >= 99) {
            deleteCorruptedConversation(db);
            deleteUnwantedConferenceContacts(db);
            if (!checkIfColumnExists(db, "call_messages", "is_moderator")) {
                try {
                    if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                        db.execSQL("ALTER TABLE call_messages ADD COLUMN is_moderator BOOLEAN DEFAULT 0");
                    } else {
                        SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE call_messages ADD COLUMN is_moderator BOOLEAN DEFAULT 0");
                    }
                } catch (SQLiteException e) {
                    Logger2.error(TAG, "is_moderator already exists");
                }
            }
        }

        if (oldVersion < 100 && newVersion >= 100) {
            deleteAllEmptyOneToOneConversations(db);
        }

        // Sets photouri to NULL wherever it holds the literal text "REMOVED_IMAGE" or "NO_BODY".
        if (oldVersion < 101 && newVersion >= 101) {
            String removedImage = "REMOVED_IMAGE";
            String noBody = "NO_BODY";
            String whereClause = "photouri IN (?, ?)";
            String[] whereArgs = new String[]{removedImage, noBody};
            ContentValues values = new ContentValues();
            values.putNull("photouri");
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.update("contacts", values, whereClause, whereArgs);
            } else {
                SQLiteInstrumentation.update((android.database.sqlite.SQLiteDatabase) (Object) db, "contacts", values, whereClause, whereArgs);
            }
        }
        if (oldVersion < 102 && newVersion >= 102) {
            updateGroupMemberColors(db);
        }
        // For messages with status 1, 3 or 5, a non-null remoteMsgId and a type other than 7, sets
        // status to 0 and deliverySent to 1. Rows of type 7 keep their status.
        if (oldVersion < 103 && newVersion >= 103) {
            ContentValues values = new ContentValues();
            values.put("status", 0);
            values.put("deliverySent", 1);
            String whereClause = "status IN (1, 3, 5) AND type != 7 AND remoteMsgId NOT NULL";
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.update("messages", values, whereClause, null);
            } else {
                SQLiteInstrumentation.update((android.database.sqlite.SQLiteDatabase) (Object) db, "messages", values, whereClause, null);
            }
        }

        // Drops presence_templates only if it exists, then moves the admin conversation. The two
        // actions touch different tables, so their order within this step does not matter.
        if(oldVersion < 104 && newVersion >= 104){
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS presence_templates;");
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS presence_templates;");
            }
            updateAdminConversationJidToSupportOfficialAccounts(db);
        }
    }

    /**
     * Sets each conversation's created column to the send time of its newest message, ignoring the
     * types listed in selection. For example, a conversation with counted messages at 100 and 250
     * gets created = 250; one with only excluded types keeps its old value. Finally every
     * conversation whose jid starts with "admin@" gets Long.MAX_VALUE, overriding what was just
     * written.
     */
    public void migrateConversationCreateTime(SQLiteDatabase db) {
        Map<String, Long> conversationCreateTime = new HashMap<>();

        String conversationColumn = "conversationUuid";
        String timeSentColumn = "timeSent";
        // MAX with GROUP BY conversationUuid yields one row per conversation. The alias names the
        // result timeSent again so the column lookup below finds it.
        String[] projection = {"MAX(" + timeSentColumn + ") as " + timeSentColumn, conversationColumn};
        String selection = "type not in ('8','9','10','105','12','13','19','14','104')";

        Cursor cursor;
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            cursor = db.query("messages", projection, selection, null,
                    conversationColumn, null, timeSentColumn + " DESC");
        } else {
            cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, "messages", projection, selection, null,
                    conversationColumn, null, timeSentColumn + " DESC");
        }
        while (cursor.moveToNext()) {
            String conversationUuid = cursor.getString(cursor.getColumnIndexOrThrow(conversationColumn));
            long timeSent = cursor.getLong(cursor.getColumnIndexOrThrow(timeSentColumn));
            // Each conversation appears once in the grouped result, so no map entry is
            // overwritten.
            conversationCreateTime.put(conversationUuid, timeSent);
        }

        String createdColumn = "created";
        for (Map.Entry<String, Long> entry : conversationCreateTime.entrySet()) {
            String whereClause = "uuid=?";
            String[] args = {String.valueOf(entry.getKey())};

            ContentValues contentValues = new ContentValues();
            // The time is written as a decimal string; the column's numeric affinity stores it
            // back as an integer.
            contentValues.put(createdColumn, String.valueOf(entry.getValue()));

            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.update("conversations", contentValues, whereClause, args);
            } else {
                SQLiteInstrumentation.update((android.database.sqlite.SQLiteDatabase) (Object) db, "conversations", contentValues, whereClause, args);
            }
        }
        String adminJidPattern = "admin@%";
        ContentValues contentValuesAdmin = new ContentValues();
        // Long.MAX_VALUE makes these conversations compare as the most recent by created.
        contentValuesAdmin.put(createdColumn, Long.MAX_VALUE);
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.update("conversations", contentValuesAdmin, "contactJid LIKE '" + adminJidPattern + "'", null);
        } else {
            SQLiteInstrumentation.update((android.database.sqlite.SQLiteDatabase) (Object) db, "conversations", contentValuesAdmin, "contactJid LIKE '" + adminJidPattern + "'", null);
        }
        cursor.close();
    }

    /**
     * Returns the sender's group member record only for MODE_MULTI conversations and statuses that
     * MessageUtils counts as received. Other conversations and sent messages give null.
     */
    public GroupMembers getGroupMemberFromMessageCursor(Cursor cursor, Conversation conversation) {
        GroupMembers groupMember = null;
        try {
            int msgStatus = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            if (conversation.getMode() == Conversation.MODE_MULTI && MessageUtils.isMessageConsiderAsReceivedMessage(msgStatus)) {
                Jid groupJid = conversation.getJid();
                Jid counterpart = MessageUtils.parseStringToJid(cursor.getString(cursor.getColumnIndexOrThrow("trueCounterpart"))).asBareJid();
                if (groupJid != null && counterpart != null)
                    groupMember = GroupMembersDataBaseManager.INSTANCE.getGroupMemberByJID(groupJid.toString(), counterpart.toString());
            }
        } catch (NullPointerException nullPointerException) {
            Logger2.error(TAG, "Group Member details not found");
        }
        return groupMember;
    }

    /**
     * Adds to relevantList a Message for each cursor row that is not treated as a downloadable
     * file. Each row's conversation is resolved once per conversation uuid through
     * findOrGenerateStub. The cursor is closed in every case, including on the early return for an
     * empty cursor.
     */
    public void updateListWithRelevantInfo(Cursor cursor, ArrayList<Message> relevantList) {
        try {
            HashMap<String, Conversational> mConversations = new HashMap<>();
            if (cursor != null) {
                if (cursor.getCount() <= 0) return;
                String bodyCol = "body";
                String oobCol = "oob";
                String conversationUuidCol = "conversationUuid";
                String accountUuidCol = "accountUuid";
                String contactJidCol = "contactJid";
                String modeCol = "mode";
                String typeCol = "type";

                int bodyIdx = cursor.getColumnIndexOrThrow(bodyCol);
                int oobIdx = cursor.getColumnIndexOrThrow(oobCol);
                int conversationUuidIdx = cursor.getColumnIndexOrThrow(conversationUuidCol);
                int accountUuidIdx = cursor.getColumnIndexOrThrow(accountUuidCol);
                int contactJidIdx = cursor.getColumnIndexOrThrow(contactJidCol);
                int modeIdx = cursor.getColumnIndexOrThrow(modeCol);
                int typeIdx = cursor.getColumnIndex(typeCol);
                while (cursor.moveToNext()) {
                    String body = cursor.getString(bodyIdx);
                    int type = cursor.getInt(typeIdx);
                    boolean isOob = cursor.getInt(oobIdx) > 0;
                    boolean treatAsDownloadable = MessageUtils.treatAsDownloadable(body, isOob, MessageUtils.isFileOrImage(type));
                    // Rows treated as downloadable are left out of the result entirely.
                    if (treatAsDownloadable) {
                        continue;
                    }
                    String convId = cursor.getString(conversationUuidIdx);
                    // Caching by conversation uuid means a search that hits fifty messages of one
                    // conversation looks it up, or builds its stub, once.
                    Conversational conversation = mConversations.get(convId);
                    if (conversation == null) {
                        String accountId = cursor.getString(accountUuidIdx);
                        String contactJid = cursor.getString(contactJidIdx);
                        int mode = cursor.getInt(modeIdx);
                        // findOrGenerateStub throws when neither a loaded conversation nor its
                        // account can be found. The outer catch then ends the whole loop, leaving
                        // only the messages added so far.
                        conversation = findOrGenerateStub(convId, accountId, contactJid, mode);
                        mConversations.put(convId, conversation);
                    }
                    Message message = Message.fromCursor(cursor, conversation);

                    if (message != null) {
                        relevantList.add(message);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "exception while searching " + e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Finds the newest message whose status is in MessageUtils' received list and returns its time
     * and serverMsgId as a MamReference.
     */
    public MamReference getLastMessageReceived(Long defaultFrom, boolean completion) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String timeSentCol = "timeSent";
            String serverMsgIdCol = "serverMsgId";
            String statusCol = "status";
            StringBuilder statusClause = new StringBuilder(statusCol).append(" IN (").append(MessageUtils.INSTANCE.receivedMessagesStatusesAsConcatenatedString()).append(")");
            // Without completion, only rows that have a server message id qualify; with
            // completion, any received message counts even if serverMsgId is null.
            if (!completion) {
                statusClause.insert(0, serverMsgIdCol + " NOT NULL AND ");
            }
            String selection = statusClause.toString();
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                cursor = db.query("messages", new String[]{timeSentCol, serverMsgIdCol}, selection, null,
                        null, null, "messages.timeSent DESC", "1");
            } else {
                cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, "messages", new String[]{timeSentCol, serverMsgIdCol},
                        selection, null, null, null, "messages.timeSent DESC", "1");
            }

            // No matching message gives a reference carrying defaultFrom and no id.
            if (cursor.getCount() == 0) {
                return new MamReference(defaultFrom, null);
            }
            cursor.moveToFirst();
            long timestamp = cursor.getLong(0);
            // A stored time of 0 is replaced by defaultFrom, while the row's server id is still
            // returned.
            if (timestamp == 0) {
                timestamp = defaultFrom;
            }
            return new MamReference(timestamp, cursor.getString(1));
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the send time of the newest message, within the given account, that carries this
     * axolotl fingerprint, or 0 when none does. The join reaches messages through their
     * conversation's accountUuid.
     */
    public long getLastTimeFingerprintUsed(Account account, String fingerprint) {
        String[] projection = {"messages.timeSent"};
        String selection = "accounts.uuid=? and messages.axolotl_fingerprint=?";
        String[] args = {account.getUuid(), fingerprint};
        String tables = "accounts JOIN conversations ON accounts.uuid=conversations.accountUuid JOIN messages ON conversations.uuid=messages.conversationUuid";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            cursor = db.query(tables,
                    projection,
                    selection, args, null, null, "messages.timeSent DESC",
                    "1"
            );
        } else {
            cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, tables,
                    projection,
                    selection, args, null, null, "messages.timeSent DESC",
                    "1"
            );
        }
        long time = 0;
        if (cursor.moveToFirst()) {
            time = cursor.getLong(0);
        }
        cursor.close();
        return time;
    }

    /**
     * Loads a page of a conversation's messages, returned oldest first. queryStartTime -1 means no
     * time bound and limit -1 means no limit. With a bound, only messages sent strictly before
     * queryStartTime are read, so passing the oldest loaded time fetches the page before it.
     */
    public ArrayList<Message> getMessages(Conversation conversation, int limit, long queryStartTime) {
        ArrayList<Message> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        boolean isOneToOneConversation = conversation.getMode() == Conversation.MODE_SINGLE;
        Cursor cursor;
        HashMap<String, String> nameColorMap = null;
        // One-to-one conversations join call_messages, so call-linked rows carry the call's
        // direction, type, status and times. Only this branch leaves out type 63 messages.
        if (isOneToOneConversation) {
            String[] projection = {"messages.*",
                    "call_messages.call_direction as callDirection",
                    "call_messages.call_type as callType",
                    "call_messages.call_status",
                    "call_messages.call_start_time",
                    "call_messages.call_end_time",
                    "call_messages.group_call_jids",
                    "call_messages.session_id as callSessionId"};
            String tables = "messages LEFT JOIN call_messages ON messages.session_id = call_messages.session_id";

            // A null limit string leaves out the LIMIT clause.
            String limitStr = limit == -1 ? null : String.valueOf(limit);
            String selection = "messages.conversationUuid =? AND messages.type !=? AND messages.deleted_for_me = 0 AND messages.isScheduledMessage = 0";
            String[] selectionArgs = {conversation.getUuid(), String.valueOf(63)};
            String[] selectionWithTimeArgs = {conversation.getUuid(), String.valueOf(63), Long.toString(queryStartTime)};
            String selectionWithTime = "messages.conversationUuid =? AND messages.type !=? AND messages.deleted_for_me = 0 AND messages.isScheduledMessage = 0 AND messages.timeSent <?";

            // Either -1 drops the time bound: with limit -1 every message is read, whatever
            // queryStartTime is.
            if (queryStartTime == -1 || limit == -1) {
                selectionWithTime = selection;
                selectionWithTimeArgs = selectionArgs;
            }
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                // Grouping by messages.uuid keeps one row per message even if several call rows
                // share its session id.
                cursor = db.query(tables,
                        projection, selectionWithTime, selectionWithTimeArgs, "messages.uuid", null, "messages.timeSent DESC", limitStr);
            } else {
                cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, tables,
                        projection, selectionWithTime, selectionWithTimeArgs, "messages.uuid", null, "messages.timeSent DESC", limitStr);
            }
        } else {
            String limitStr = null;
            // Without a time bound, the group branch applies the limit as given. A limit of -1
            // becomes "LIMIT -1", which SQLite treats as no limit.
            if (queryStartTime == -1) {
                String selection = "conversationUuid=? AND deleted_for_me= 0 AND isScheduledMessage= 0";
                String[] selectionArgs = {conversation.getUuid()};
                limitStr = String.valueOf(limit);
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    cursor = db.query("messages", null, selection, selectionArgs, null, null, "timeSent DESC", limitStr);
                } else {
                    cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, "messages", null, selection, selectionArgs, null, null, "timeSent DESC", limitStr);
                }
            } else if (limit == -1) {
                String selectionWithTime = "conversationUuid=? AND deleted_for_me= 0 AND isScheduledMessage= 0";
                String[] selectionWithTimeArgs = {conversation.getUuid()};
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    cursor = db.query("messages", null, selectionWithTime, selectionWithTimeArgs, null, null, "timeSent DESC");
                } else {
                    cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, "messages", null, selectionWithTime, selectionWithTimeArgs, null, null, "timeSent DESC");
                }
            } else {
                String selectionWithTime = "conversationUuid=? AND deleted_for_me= 0 AND isScheduledMessage= 0 AND timeSent<?";
                String[] selectionWithTimeArgs = {conversation.getUuid(), Long.toString(queryStartTime)};
                limitStr = String.valueOf(limit);
                if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                    cursor = db.query("messages", null, selectionWithTime, selectionWithTimeArgs, null, null, "timeSent DESC", limitStr);
                } else {
                    cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, "messages", null, selectionWithTime, selectionWithTimeArgs, null, null, "timeSent DESC", limitStr);
                }
            }
            // Maps a sender's local part to a name colour. It is loaded only in the group branch,
            // which is also the only case that reads it below.
            nameColorMap = GroupMembersDataBaseManager.INSTANCE.getNameColorMapForGroup(String.valueOf(conversation.getJid()));

        }

        CursorUtils.upgradeCursorWindowSize(cursor);

        while (cursor.moveToNext()) {
            try {
                // One-to-one rows whose joined call lists group_call_jids are skipped.
                if (isOneToOneConversation
                        && !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("group_call_jids")))) {
                    continue;
                }

                int msgType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                String nameColor = null;

                if (conversation.getMode() != Conversation.MODE_SINGLE) {
                    Jid trueCounterPart = MessageUtils.parseStringToJid(cursor.getString(cursor.getColumnIndexOrThrow("trueCounterpart")));
                    if (null != trueCounterPart)
                        nameColor = nameColorMap.get(trueCounterPart.getLocal());

                }

                Message repliedMessage = null;
                // A reply is resolved only when replied_msg_id is set; getRepliedMessageDetails
                // also requires is_replied to be 1.
                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("replied_msg_id"))))
                    repliedMessage = getRepliedMessageDetails(cursor.getInt(cursor.getColumnIndexOrThrow("is_replied")), cursor.getString(cursor.getColumnIndexOrThrow("replied_msg_id")));

                ReactionUniqueList<MessageReaction> reactionInfoList = null;
                String msgRemoteId = cursor.getString(cursor.getColumnIndexOrThrow("remoteMsgId"));
                // Reactions are looked up by remote message id, falling back to the local uuid for
                // messages that have none.
                if (MessageUtils.messageCanBeReacted(msgType)) {
                    if (msgRemoteId == null) {
                        msgRemoteId = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                    }
                    reactionInfoList = ReactionsDatabaseManager.INSTANCE.getReactionByMessage(msgRemoteId);
                }

                Message message = Message.fromCursor(cursor, conversation, null, repliedMessage, reactionInfoList, nameColor, null);
                // Messages with a session id are kept only when CallMessageDataBaseManager reports
                // the call as ended; all other messages are kept.
                if (!TextUtils.isEmpty(message.getSessionId())) {
                    if (CallMessageDataBaseManager.INSTANCE.isCallEndedCheckWithoutQuery(message))
                        list.add(0, message);
                } else {
                    list.add(0, message);
                }
            } catch (Exception e) {
                Logger2.error(TAG, "unable to restore message " + e.getMessage());
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Lists stored media files for the conversation of an account and counterpart, newest first.
     * The counterpart matches either its exact escaped jid or any jid that starts with it followed
     * by "/".
     */
    public List<FilePath> getRelativeFileDetails(String accountUuid, Jid counterpart, boolean withThumbnail, int limit) {
        String idColumn = "uuid";
        String relativeFilePathColumn = "relativeFilePath";
        String timeSentColumn = "timeSent";
        String thumbnailColumn = "media_thumbnail";
        String statusColumn = "status";
        String bodyColumn = "body";
        String expiresInColumn = "expiresIn";
        String conversationColumn = "conversationUuid";
        String trueCounterpartColumn = "trueCounterpart";
        String counterpartColumn = "counterpart";
        String[] projection = {idColumn, relativeFilePathColumn, timeSentColumn, thumbnailColumn, statusColumn
                , bodyColumn, expiresInColumn, conversationColumn, trueCounterpartColumn, counterpartColumn};
        // Rows qualify when they have one of the listed types, are not deleted in either sense,
        // have isDownloadPending exactly 209 and a non-null path. Without withThumbnail, files
        // with a non-zero expiresIn are left out too.
        String selection = "type in (1,50,51,58,53,56,52,2,5) and deleted = 0 and deleted_for_me = 0 and "
                + (withThumbnail ? "" : "expiresIn = 0 and ")
                + "isDownloadPending = 209 AND relativeFilePath is not null and conversationUuid=(select uuid from conversations where accountUuid=? and (contactJid=? or contactJid like ?))";
        String[] selectionArgs = {accountUuid, counterpart.toEscapedString(), counterpart.toEscapedString() + "/%"};
        String orderBy = "timeSent desc";
        // A limit of 0 or less means no LIMIT clause.
        String limitStr = limit > 0 ? String.valueOf(limit) : null;
        List<FilePath> mediaMessages = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor;
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                cursor = db.query("messages", projection, selection, selectionArgs, null, null, orderBy, limitStr);
            } else {
                cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, "messages", projection, selection, selectionArgs, null, null, orderBy, limitStr);
            }
            int idIndex = cursor.getColumnIndexOrThrow(idColumn);
            int relativeFilePathIndex = cursor.getColumnIndexOrThrow(relativeFilePathColumn);
            int timeSentIndex = cursor.getColumnIndexOrThrow(timeSentColumn);
            int thumbnailIndex = cursor.getColumnIndexOrThrow(thumbnailColumn);
            int statusIndex = cursor.getColumnIndexOrThrow(statusColumn);
            int bodyColumnIndex = cursor.getColumnIndexOrThrow(bodyColumn);
            int expiresInColumnIndex = cursor.getColumnIndexOrThrow(expiresInColumn);
            int conversationIndex = cursor.getColumnIndexOrThrow(conversationColumn);
            int trueCounterpartIndex = cursor.getColumnIndexOrThrow(trueCounterpartColumn);
            int counterpartIndex = cursor.getColumnIndexOrThrow(counterpartColumn);
            while (cursor.moveToNext()) {
                String fileOwner;
                final Conversation conversation = XmppConnectionService.xmppConnectionServiceRef.findConversationByUuid(cursor.getString(conversationIndex));
                // Rows with status 0 get an owner name from ContactsDataBaseManager. The name
                // comes from the group sender for MODE_MULTI conversations and from the
                // counterpart otherwise; every other status gets "-1" as owner.
                if (cursor.getInt(statusIndex) == 0) {
                    if (conversation != null && conversation.getMode() == Conversation.MODE_MULTI) {
                        fileOwner = ContactsDataBaseManager.INSTANCE.getNameThroughJid(Jid.parse(cursor.getString(trueCounterpartIndex)).asBareJid().toString());
                    } else {
                        fileOwner = ContactsDataBaseManager.INSTANCE.getNameThroughJid(Jid.parse(cursor.getString(counterpartIndex)).asBareJid().toString());
                    }
                } else {
                    fileOwner = "-1";
                }

                mediaMessages.add(new FilePath(cursor.getString(idIndex), cursor.getString(relativeFilePathIndex),
                        cursor.getLong(timeSentIndex), cursor.getString(thumbnailIndex), fileOwner,
                        cursor.getString(bodyColumnIndex), cursor.getLong(expiresInColumnIndex)));
            }
            cursor.close();
        } catch (SQLiteException e) {
            Logger2.error(TAG, "SQLiteException e=" + e);
        } catch (IllegalStateException e) {
            Logger2.error(TAG, "IllegalStateException e=" + e);
        }
        return mediaMessages;
    }

    /**
     * Variant keyed by conversation uuid that accepts more rows: any listed type or any row with a
     * path, minus types 57, 62 and 61. isDownloadPending must be 209, 207 or 210, with 202 also
     * allowed when isSharedMedia is set. Without withThumbnail, rows with a non-zero expiresIn are
     * excluded.
     */
    public List<FilePath> getRelativeFileDetailsByConversationId(String conversationId, boolean withThumbnail, boolean isSharedMedia, int limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        final Conversation conversation = XmppConnectionService.xmppConnectionServiceRef.findConversationByUuid(conversationId);
        String idColumn = "uuid";
        String relativeFilePathColumn = "relativeFilePath";
        String timeSentColumn = "timeSent";
        String thumbnailColumn = "media_thumbnail";
        String statusColumn = "status";
        String counterpartColumn = "counterpart";
        String bodyColumn = "body";
        String expiresInColumn = "expiresIn";
        String trueCounterpartColumn = "trueCounterpart";
        String[] projection = {idColumn, relativeFilePathColumn, timeSentColumn, thumbnailColumn, statusColumn, counterpartColumn,
                bodyColumn, expiresInColumn, trueCounterpartColumn};
        String selection = "(type in (1,50,51,58,53,56,52,2,5) or relativeFilePath is not null)  and (type not in (57,62,61)) and deleted = 0 AND "
                + (withThumbnail ? "" : "expiresIn = 0 and ")
                + "deleted_for_me = 0 AND (isDownloadPending = 209 OR isDownloadPending = 207 OR isDownloadPending = 210"
                + (isSharedMedia ? " OR isDownloadPending = 202" : "")
                + ") AND conversationUuid=? ";
        String[] selectionArgs = {conversationId};
        String orderBy = "timeSent desc";
        String limitStr = limit > 0 ? String.valueOf(limit) : null;
        Cursor cursor;
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            cursor = db.query("messages", projection, selection, selectionArgs, null, null, orderBy, limitStr);
        } else {
            cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, "messages", projection, selection, selectionArgs, null, null, orderBy, limitStr);
        }

        String fileOwner;
        List<FilePath> mediaMessages = new ArrayList<>();
        try {
        while (cursor.moveToNext()) {

            // Received messages get a contact name, then a group member name for groups.
            // One-to-one falls back to the text after "/" in counterpart, so "bob@x/phone" gives
            // "phone". Other statuses get "-1".
            if (MessageUtils.isMessageConsiderAsReceivedMessage(cursor.getInt(cursor.getColumnIndexOrThrow(statusColumn)))) {
                if (conversation != null && conversation.getMode() == Conversation.MODE_MULTI) {
                    String trueCounterpartJid = Jid.parse(cursor.getString(cursor.getColumnIndexOrThrow(trueCounterpartColumn))).asBareJid().toString();
                    fileOwner = ContactsDataBaseManager.INSTANCE.getNameThroughJid(trueCounterpartJid);
                    if (fileOwner.isEmpty()) {
                        fileOwner = GroupMembersDataBaseManager.INSTANCE.getMemberNameByJID(trueCounterpartJid);
                    }
                } else {
                    String counterPartJid = cursor.getString(cursor.getColumnIndexOrThrow(counterpartColumn));
                    fileOwner = ContactsDataBaseManager.INSTANCE.getNameThroughJid(Jid.parse(counterPartJid).asBareJid().toString());
                    if (fileOwner.isEmpty() && counterPartJid.split("/").length > 1) {
                        fileOwner = counterPartJid.split("/")[1];
                    }
                }
            } else {
                fileOwner = "-1";
            }

            mediaMessages.add(new FilePath(cursor.getString(cursor.getColumnIndexOrThrow(idColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(relativeFilePathColumn)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(timeSentColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(thumbnailColumn)),
                    fileOwner,
                    cursor.getString(cursor.getColumnIndexOrThrow(bodyColumn)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(expiresInColumn))
            ));

        }
        } finally {
            cursor.close();
        }
        return mediaMessages;
    }

    /**
     * Looks up the replied-to message only when isReply is exactly 1 and an id is given; otherwise
     * it returns null without a query.
     */
    public Message getRepliedMessageDetails(int isReply, String repliedId) {
        Message repliedMessage = null;
        if (isReply == 1 && repliedId != null) {
            repliedMessage = MessageDataBaseManager.INSTANCE.findMessageByUUID(repliedId, false);
        }
        return repliedMessage;
    }

    /**
     * Empties eight tables, keeping their schema. Each table goes through deleteTable, so a
     * failure on one is logged and the rest are still cleared.
     */
    public void deleteUserData() {
        SQLiteDatabase db = this.getReadableDatabase();
        deleteTable("contacts", db);
        deleteTable("phone_contacts", db);
        deleteTable("messages", db);
        deleteTable("conversations", db);
        deleteTable("group_members", db);
        deleteTable("accounts", db);
        deleteTable("call_messages", db);
        deleteTable("links_metadata", db);
    }

    /**
     * Returns up to four mode-0 conversations with the most bodied messages, counting only
     * messages sent within the last given number of days that have a non-zero status and carbon 0.
     */
    public List<ShortcutService.FrequentContact> getFrequentContacts(int days) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] projection = {"conversations.accountUuid", "conversations.contactJid"};
        // only messages of the last given number of days
        String[] selectionArgs = {String.valueOf(System.currentTimeMillis() - days * 86400000L)};
        String tables = "conversations JOIN messages ON conversations.uuid=messages.conversationUuid";
        String selection = "messages.status!=0 and carbon==0  and conversations.mode=0 and messages.timeSent>=?";
        Cursor cursor;
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            // Grouped per conversation uuid and ordered by count(body), which counts only non-null
            // bodies.
            cursor = db.query(tables, projection, selection, selectionArgs, "conversations.uuid", null, "count(body) desc", "4");
        } else {
            cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, tables, projection, selection, selectionArgs, "conversations.uuid", null, "count(body) desc", "4");
        }
        ArrayList<ShortcutService.FrequentContact> contacts = new ArrayList<>();
        // A row whose jid fails to parse is logged and skipped.
        while (cursor.moveToNext()) {
            try {
                contacts.add(new ShortcutService.FrequentContact(cursor.getString(0), Jid.parse(cursor.getString(1))));
            } catch (Exception e) {
                Logger2.debug(TAG, "error in get contacts");
            }
        }
        cursor.close();
        return contacts;
    }

    /**
     * Removes every row with a plain DELETE and keeps the table. An SQLiteException is caught, so
     * deleteUserData moves on to the next table. The name is concatenated into SQL, and the
     * callers here pass only fixed table names.
     */
    private void deleteTable(String tableName, SQLiteDatabase db) {
        try {
            String clearTableSql = "delete from " + tableName;
            if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                db.execSQL(clearTableSql);
            } else {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, clearTableSql);
            }
        } catch (SQLiteException e) {
            Logger2.error(TAG, "Could not delete table " + tableName);
        }
    }

    /**
     * Prefers the service's loaded conversation; otherwise it builds a StubConversation from the
     * account and the bare counterpart jid. It throws when the account is unknown or the jid parse
     * gives null, and updateListWithRelevantInfo's catch handles that.
     */
    private Conversational findOrGenerateStub(String conversationId, String accountId, String counterPartJid, int mode) throws Exception {
        Conversation conversation = XmppConnectionService.xmppConnectionServiceRef.findConversationByUuid(conversationId);
        if (conversation != null) {
            return conversation;
        }
        Account account = XmppConnectionService.xmppConnectionServiceRef.findAccountByUuid(accountId);
        Jid counterpart = Jid.parse(counterPartJid);
        if (account != null && counterpart != null) {
            return new StubConversation(account, conversationId, counterpart.asBareJid(), mode);
        }
        throw new Exception("Unable to generate stub for " + counterPartJid);
    }

    /**
     * One media entry: message uuid, file path, send time, thumbnail, owner name or "-1", body and
     * expiry. path is the only non-final field, so it can be rewritten after the entry is built.
     */
    public static class FilePath {
        public final String uuid;
        public String path;
        public final long timeSent;
        public final String thumb;
        public final String fileOwner;
        public final String body;
        public final long expiresIn;
        /** The message type of the file's message; 0 when the row does not say. */
        public int messageType;

        public FilePath(String uuid, String path, long timeSent, String thumb, String fileOwner, String body, long expiresIn) {
            this.uuid = uuid;
            this.path = path;
            this.timeSent = timeSent;
            this.thumb = thumb;
            this.fileOwner = fileOwner;
            this.body = body;
            this.expiresIn = expiresIn;
        }

        /**
         * Delegates to the seven-argument constructor, then sets messageType.
         */
        public FilePath(String uuid, String path, long timeSent, String thumb, String fileOwner, String body, long expiresIn, int messageType) {
            this(uuid, path, timeSent, thumb, fileOwner, body, expiresIn);
            this.messageType = messageType;
        }
    }
}
