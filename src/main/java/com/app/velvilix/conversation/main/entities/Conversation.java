package com.app.velvilix.conversation.main.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData;
import com.app.velvilix.conversation.main.utils.MessageUtils;
import com.app.velvilix.conversation.main.xmpp.InvalidJid;
import com.app.velvilix.conversation.main.xmpp.Jid;
import com.app.velvilix.conversation.main.xmpp.chatstate.ChatState;
import com.app.velvilix.conversation.main.xmpp.mam.MamReference;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;

/**
 * A chat: one row of the conversations table with the messages loaded for it. Mode 0 is a
 * one-to-one chat, 1 a group, 2 a channel (5 marks the placeholder row shown during a backup
 * import). Status 1 is archived and 3 left.
 */
public class Conversation extends AbstractEntity implements Conversational, Blockable, Cloneable {

    public static final String TABLENAME = "conversations";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    public static final String NAME = "name";
    public static final String ACCOUNT = "accountUuid";
    public static final String CONTACT = "contactJid";
    public static final String STATUS = "status";
    public static final String CREATED = "created";
    public static final String MODE = "mode";
    public static final String PICTURE = "picture";
    public static final String DESCRIPTION = "description";
    public static final String IS_PINNED = "isPinned";
    public static final String IS_MARK_READ = "isMarkRead";
    public static final String DISAPPEAR_MESSAGE_IN = "disappearMessageIn";
    public static final String MUTE_POSITION = "mute_position";
    public static final String DELETED_ACCOUNT = "deleted_account";
    public static final String ATTRIBUTES = "attributes";

    /**
     * Told of each message a search over the loaded messages finds.
     */
    public interface OnMessageFound {
        void onMessageFound(Message message);
    }

    /**
     * Told of each reaction a search over the loaded messages finds.
     */
    public interface OnReactionFound {
        void onReactionFound(MessageReaction reaction);
    }

    private String name;
    private String accountUuid;
    private Account account;
    private Jid contactJid;
    private int status;
    private long created;
    private int mode;
    private String picture;
    private String description;
    private long isPinned;
    private int isMarkRead;
    private long disappearMessageTime;
    private int mutePosition = -1;
    private boolean isAccountDeleted;
    private JSONObject attributes = new JSONObject();

    private List<Message> messages = new CopyOnWriteArrayList<>();
    private final AtomicBoolean messagesLoaded = new AtomicBoolean(false);
    private int unreadCount;
    private transient MucOptions mucOptions;
    private Contact cloneContact;
    private AbstractEntity cloneLastMessage;
    private Triple<MessageReaction, Integer, String> lastReactionMessageForPreview;
    private ChatState incomingChatState = ChatState.ACTIVE;
    private ChatState outgoingChatState = ChatState.ACTIVE;
    private String nextMessage;
    private boolean modValidationCheckDone;
    private Message correctingMessage;
    private Jid nextCounterpart;
    private boolean hasMessagesLeftOnServer = true;
    private List<Jid> acceptedCryptoTargets = new ArrayList<>();
    /** The groups the user shares with the other party: the unknown-sender header lists them. */
    private transient List<GroupsInCommonData> commonGroups;
    public boolean selected;
    public boolean addedFromCached;
    public String searchText;

    public Conversation(String name, Account account, Jid contactJid, int mode) {
        this(java.util.UUID.randomUUID().toString(), name, null, account == null ? null : account.getUuid(), contactJid, System.currentTimeMillis(), 0, mode, null);
        this.account = account;
    }

    /**
     * A conversation without an address, such as the placeholder row of mode 5.
     */
    public Conversation(String name, Account account, int mode, int status) {
        this(java.util.UUID.randomUUID().toString(), name, null, account == null ? null : account.getUuid(), null, System.currentTimeMillis(), status, mode, null);
        this.account = account;
    }

    public Conversation(String uuid, String name, String picture, String accountUuid, Jid contactJid, long created, int status, int mode, String attributes) {
        this.uuid = uuid;
        this.name = name;
        this.picture = picture;
        this.accountUuid = accountUuid;
        this.contactJid = contactJid;
        this.created = created;
        this.status = status;
        this.mode = mode;
        try {
            this.attributes = attributes == null || attributes.isEmpty() ? new JSONObject() : new JSONObject(attributes);
        } catch (JSONException e) {
            this.attributes = new JSONObject();
        }
    }

    public static Conversation fromCursor(Cursor cursor) {
        String jid = string(cursor, CONTACT);
        Jid contactJid;
        try {
            contactJid = jid == null ? null : Jid.of(jid);
        } catch (IllegalArgumentException e) {
            contactJid = new InvalidJid(jid);
        }
        Conversation conversation = new Conversation(string(cursor, UUID),
                string(cursor, NAME),
                string(cursor, PICTURE),
                string(cursor, ACCOUNT),
                contactJid,
                number(cursor, CREATED, 0),
                (int) number(cursor, STATUS, 0),
                (int) number(cursor, MODE, 0),
                string(cursor, ATTRIBUTES));
        conversation.description = string(cursor, DESCRIPTION);
        conversation.isPinned = number(cursor, IS_PINNED, 0);
        conversation.isMarkRead = (int) number(cursor, IS_MARK_READ, 0);
        conversation.disappearMessageTime = number(cursor, DISAPPEAR_MESSAGE_IN, 0);
        conversation.mutePosition = (int) number(cursor, MUTE_POSITION, -1);
        conversation.isAccountDeleted = number(cursor, DELETED_ACCOUNT, 0) > 0;
        return conversation;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column, long fallback) {
        int index = cursor.getColumnIndex(column);
        return index == -1 || cursor.isNull(index) ? fallback : cursor.getLong(index);
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(UUID, uuid);
        values.put(NAME, name);
        values.put(ACCOUNT, accountUuid);
        values.put(CONTACT, contactJid == null ? null : contactJid.toString());
        values.put(CREATED, created);
        values.put(STATUS, status);
        values.put(MODE, mode);
        values.put(PICTURE, picture);
        values.put(DESCRIPTION, description);
        values.put(IS_PINNED, isPinned);
        values.put(IS_MARK_READ, isMarkRead);
        values.put(DISAPPEAR_MESSAGE_IN, disappearMessageTime);
        values.put(MUTE_POSITION, mutePosition);
        values.put(DELETED_ACCOUNT, isAccountDeleted ? 1 : 0);
        values.put(ATTRIBUTES, attributes.toString());
        return values;
    }

    @Override
    public Object clone() {
        try {
            Conversation copy = (Conversation) super.clone();
            copy.attributes = new JSONObject(attributes.toString());
            return copy;
        } catch (CloneNotSupportedException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    // ---- messages

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages == null ? new CopyOnWriteArrayList<>() : new CopyOnWriteArrayList<>(messages);
    }

    /** The conversation's messages scheduled for later, as the scheduled-messages screen loaded them. */
    private final List<Message> scheduledMessages = new CopyOnWriteArrayList<>();

    public List<Message> getScheduledMessages() {
        return scheduledMessages;
    }

    /** Adds the loaded scheduled messages; one already held (same uuid) is not added twice. */
    public void addAllScheduledMessage(List<Message> list) {
        for (Message message : list) {
            boolean held = false;
            for (Message m : scheduledMessages) {
                if (m.getUuid() != null && m.getUuid().equals(message.getUuid())) {
                    held = true;
                    break;
                }
            }
            if (!held) scheduledMessages.add(message);
        }
    }

    public AtomicBoolean getMessagesLoaded() {
        return messagesLoaded;
    }

    /**
     * Adds a message at its place by time sent and ties it to this conversation.
     */
    public void add(Message message) {
        message.setConversational(this);
        synchronized (messages) {
            int index = messages.size();
            while (index > 0 && messages.get(index - 1).getTimeSent() > message.getTimeSent()) {
                index--;
            }
            messages.add(index, message);
        }
    }

    /**
     * Adds messages read from the database; with loaded the conversation counts as loaded.
     */
    public void addAll(List<Message> list, boolean loaded) {
        for (Message message : list) {
            add(message);
        }
        if (loaded) {
            messagesLoaded.set(true);
        }
    }

    /**
     * Puts a message read from the server archive at the given offset from the start, so a page
     * of older messages keeps its own order ahead of the messages held.
     */
    public void prepend(int offset, Message message) {
        message.setConversational(this);
        synchronized (messages) {
            messages.add(Math.max(0, Math.min(offset, messages.size())), message);
        }
    }

    /**
     * The time of the last message, or the creation time while there is none.
     */
    public long lastTimeFallback() {
        synchronized (messages) {
            return messages.isEmpty() ? created : messages.get(messages.size() - 1).getTimeSent();
        }
    }

    public int countMessages() {
        return messages.size();
    }

    /**
     * A message is a duplicate when one held already has its uuid or its server id.
     */
    public boolean hasDuplicateMessage(Message message) {
        for (Message m : messages) {
            if (m.getUuid() != null && m.getUuid().equals(message.getUuid())
                    || m.getRemoteMsgId() != null && m.getRemoteMsgId().equals(message.getRemoteMsgId())) {
                return true;
            }
        }
        return false;
    }

    public Message findMessageWithUuidOrRemoteId(String id) {
        if (id == null) {
            return null;
        }
        for (Message m : messages) {
            if (id.equals(m.getUuid()) || id.equals(m.getRemoteMsgId())) {
                return m;
            }
        }
        return null;
    }

    /** Puts [message] in place of the loaded message with the same uuid. */
    public void updateMessage(Message message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(message.getUuid())) {
                messages.set(i, message);
                return;
            }
        }
    }

    /** The message of the call session [sessionId] in this chat, or null. */
    public Message getCallMessage(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        for (Message message : messages) {
            if (sessionId.equals(message.getSessionId())) {
                return message;
            }
        }
        return null;
    }

    /** Takes the messages of the call session [sessionId] out of this chat's loaded messages. */
    public void removeCallMessageForSessionId(String sessionId) {
        if (sessionId == null) {
            return;
        }
        messages.removeIf(message -> sessionId.equals(message.getSessionId()));
    }

    /** Puts the messages back in the order of their time (after a resend changed one). */
    public void sort() {
        messages.sort(java.util.Comparator.comparingLong(Message::getTime));
    }

    public Message findMessageWithRemoteId(String remoteId) {
        for (Message m : messages) {
            if (remoteId.equals(m.getRemoteMsgId()) || remoteId.equals(m.getServerMsgId())) {
                return m;
            }
        }
        return null;
    }

    public Message findReceivedMessageWithUuidOrRemoteId(String id) {
        Message m = findMessageWithUuidOrRemoteId(id);
        return m != null && MessageUtils.isMessageConsiderAsReceivedMessage(m.getStatus()) ? m : null;
    }

    public Message findSentMessageWithUuidOrRemoteId(String id) {
        Message m = findMessageWithUuidOrRemoteId(id);
        return m != null && !MessageUtils.isMessageConsiderAsReceivedMessage(m.getStatus()) ? m : null;
    }

    public Message findSentMessageWithUuid(String uuid) {
        for (Message m : messages) {
            if (uuid.equals(m.getUuid()) && !MessageUtils.isMessageConsiderAsReceivedMessage(m.getStatus())) {
                return m;
            }
        }
        return null;
    }

    public Message getMessageByReactionUuid(String id) {
        return findMessageWithUuidOrRemoteId(id);
    }

    // ---- unread

    public int getUnreadCount() {
        return unreadCount;
    }

    public void increaseUnReadCount() {
        this.unreadCount++;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Hands each received message not read yet to [onMessageFound], oldest first. */
    public void findUnreadMessages(OnMessageFound onMessageFound) {
        for (Message m : messages) {
            if (!m.isRead() && MessageUtils.isMessageConsiderAsReceivedMessage(m.getStatus())) {
                onMessageFound.onMessageFound(m);
            }
        }
    }

    /**
     * Counts the received messages not read yet and keeps the count as the unread count.
     */
    public int getUnReadMessagesCount() {
        int count = 0;
        for (Message m : messages) {
            if (!m.isRead() && MessageUtils.isMessageConsiderAsReceivedMessage(m.getStatus())) {
                count++;
            }
        }
        this.unreadCount = count;
        return count;
    }

    /**
     * Marks the unread messages read, up to and including the one with the given uuid (all of
     * them when it is null), and returns those it marked.
     */
    public List<Message> markRead(String upToUuid) {
        List<Message> read = new ArrayList<>();
        for (Message m : messages) {
            if (!m.isRead()) {
                m.markRead();
                read.add(m);
            }
            if (upToUuid != null && upToUuid.equals(m.getUuid())) {
                break;
            }
        }
        return read;
    }

    public int isMarkRead() {
        return isMarkRead;
    }

    public void setMarkReadFlag(int flag) {
        this.isMarkRead = flag;
    }

    // ---- identity

    @Override
    public Jid getJid() {
        return contactJid;
    }

    public Jid getContactJid() {
        return contactJid;
    }

    public void setContactJid(Jid contactJid) {
        this.contactJid = contactJid;
    }

    @Override
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
        if (account != null) {
            this.accountUuid = account.getUuid();
        }
    }

    @Override
    public Contact getContact() {
        if (account == null || contactJid == null) {
            return null;
        }
        return account.getRoster().getContact(contactJid);
    }

    @Override
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<GroupsInCommonData> getCommonGroups() {
        return commonGroups;
    }

    public void setCommonGroups(List<GroupsInCommonData> commonGroups) {
        this.commonGroups = commonGroups;
    }

    /**
     * A one-to-one chat whose contact is not the user and is not in the device's contact book
     * (it has no system name).
     */
    public boolean isWithStranger() {
        final Contact contact = getContact();
        return mode == MODE_SINGLE && contact != null && !contact.isSelf() && contact.getSystemName() == null;
    }

    public boolean isMultiChat() {
        return mode == MODE_MULTI;
    }

    public boolean isChannelChat() {
        return mode == 2;
    }

    public synchronized MucOptions getMucOptions() {
        if (mucOptions == null) {
            mucOptions = new MucOptions(this);
        }
        return mucOptions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name shown for the chat: the contact's name in a one-to-one chat, the group subject or
     * the stored name otherwise.
     */
    public String getConversationName() {
        if (mode == MODE_SINGLE) {
            Contact contact = getContact();
            if (contact != null && contact.getDisplayName() != null) {
                return contact.getDisplayName();
            }
        } else {
            String subject = getAttribute("subject");
            if (subject != null && !subject.isEmpty()) {
                return subject;
            }
        }
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Back in the chat list (neither archived nor left), as a new message brings it. */
    public void setAvailableStatus() {
        this.status = 0;
    }

    public boolean considerConversationAsArchived() {
        return status == 1;
    }

    public boolean considerConversationLeft() {
        return status == 3;
    }

    public boolean isAccountDeleted() {
        return isAccountDeleted;
    }

    public void setAccountDeleted(boolean accountDeleted) {
        this.isAccountDeleted = accountDeleted;
    }

    public long isPinned() {
        return isPinned;
    }

    public void setPinned(long pinned) {
        this.isPinned = pinned;
    }

    public long getDisappearMessageTime() {
        return disappearMessageTime;
    }

    public void setDisappearMessageTime(long disappearMessageTime) {
        this.disappearMessageTime = disappearMessageTime;
    }

    // ---- mute

    public int getMutePosition() {
        return mutePosition;
    }

    public void setMutePosition(int mutePosition) {
        this.mutePosition = mutePosition;
    }

    public long getMutedTill() {
        return getLongAttribute("muted_till", 0L);
    }

    public void setMutedTill(long value) {
        setAttribute("muted_till", String.valueOf(value));
    }

    /**
     * Muted while the muted-till time lies ahead.
     */
    public boolean isMuted() {
        return getMutedTill() > System.currentTimeMillis();
    }

    // ---- attributes

    public JSONObject getAttributes() {
        return attributes;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes == null ? new JSONObject() : attributes;
    }

    public String getAttribute(String key) {
        synchronized (attributes) {
            return attributes.isNull(key) ? null : attributes.optString(key, null);
        }
    }

    /**
     * Sets or (for null) removes an attribute; tells whether the value changed.
     */
    public boolean setAttribute(String key, String value) {
        synchronized (attributes) {
            String previous = getAttribute(key);
            if (value == null ? previous == null : value.equals(previous)) {
                return false;
            }
            try {
                if (value == null) {
                    attributes.remove(key);
                } else {
                    attributes.put(key, value);
                }
                return true;
            } catch (JSONException e) {
                return false;
            }
        }
    }

    public boolean setAttribute(String key, boolean value) {
        return setAttribute(key, String.valueOf(value));
    }

    public long getLongAttribute(String key, long defaultValue) {
        String value = getAttribute(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // ---- list state

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAddedFromCached() {
        return addedFromCached;
    }

    public Contact getCloneContact() {
        return cloneContact;
    }

    public void setCloneContact(Contact cloneContact) {
        this.cloneContact = cloneContact;
    }

    public AbstractEntity getCloneLastMessage() {
        return cloneLastMessage;
    }

    public void setCloneLastMessage(AbstractEntity cloneLastMessage) {
        this.cloneLastMessage = cloneLastMessage;
    }

    public Triple<MessageReaction, Integer, String> getLastReactionMessageForPreview() {
        return lastReactionMessageForPreview;
    }

    public void setLastReactionMessageForPreview(Triple<MessageReaction, Integer, String> preview) {
        this.lastReactionMessageForPreview = preview;
    }

    public ChatState getIncomingChatState() {
        return incomingChatState;
    }

    /**
     * Keeps the partner's state; in a group the state belongs to members, so the conversation
     * keeps only ACTIVE.
     */
    public boolean setIncomingChatState(ChatState state, boolean isGroup) {
        ChatState next = isGroup ? ChatState.ACTIVE : state;
        if (next == incomingChatState) {
            return false;
        }
        incomingChatState = next;
        return true;
    }

    public ChatState getOutgoingChatState() {
        return outgoingChatState;
    }

    public void setOutgoingChatState(ChatState state) {
        this.outgoingChatState = state;
    }

    /** The draft the user left in the input field. */
    public String getNextMessage() {
        return nextMessage;
    }

    public void setNextMessage(String nextMessage) {
        this.nextMessage = nextMessage;
    }

    public boolean isModValidationCheckDone() {
        return modValidationCheckDone;
    }

    public void setModValidationCheckDone(boolean done) {
        this.modValidationCheckDone = done;
    }

    /**
     * A one-to-one chat, or a group whose members see each other's real jids.
     */
    public boolean isSingleOrPrivateAndNonAnonymous() {
        return mode == MODE_SINGLE || getMucOptions().isPrivateAndNonAnonymous();
    }

    public Message getCorrectingMessage() {
        return correctingMessage;
    }

    public void setCorrectingMessage(Message correctingMessage) {
        this.correctingMessage = correctingMessage;
    }

    public Jid getNextCounterpart() {
        return nextCounterpart;
    }

    public void setNextCounterpart(Jid nextCounterpart) {
        this.nextCounterpart = nextCounterpart;
    }

    public void setHasMessagesLeftOnServer(boolean value) {
        this.hasMessagesLeftOnServer = value;
    }

    public List<Jid> getAcceptedCryptoTargets() {
        return acceptedCryptoTargets;
    }

    public void setAcceptedCryptoTargets(List<Jid> targets) {
        this.acceptedCryptoTargets = targets == null ? new ArrayList<>() : targets;
    }

    /**
     * Where the history was last cleared: messages before this time stay hidden.
     */
    public MamReference getLastClearHistory() {
        return new MamReference(getLongAttribute("last_clear_history", 0L));
    }

    public MamReference getClearHistoryStatus() {
        return getLastClearHistory();
    }

    public int getNextEncryption() {
        return 0;
    }

    public boolean isBlocked() {
        return account != null && contactJid != null && account.isBlocked(contactJid);
    }
}
