package com.app.velvilix.conversation.main.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.SpannableStringBuilder;

import com.app.velvilix.conversation.main.crypto.axolotl.MessageEncryptionFailedModel;
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager;
import com.app.velvilix.conversation.main.persistance.FileBackend;
import com.app.velvilix.conversation.main.persistance.LinkMetadataDataBaseManager;
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel;
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList;
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipant;
import com.app.velvilix.conversation.main.utils.MessageUtils;
import com.app.velvilix.conversation.main.utils.PlaybackState;
import com.app.velvilix.conversation.main.xmpp.Jid;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * One row of the messages table. getContentValues writes the columns that fromCursor reads back;
 * the rest (selection, playback, collage layout, cloned contacts) is UI state that is never stored.
 */
public class Message extends AbstractEntity implements Cloneable {

    public static final String TAG = "Message";
    public static final String TABLENAME = "messages";
    public static final String CONVERSATION = "conversationUuid";
    public static final String COUNTERPART = "counterpart";
    public static final String TRUE_COUNTERPART = "trueCounterpart";
    public static final String BODY = "body";
    public static final String TIME_SENT = "timeSent";
    public static final String ENCRYPTION = "encryption";
    public static final String STATUS = "status";
    public static final String TYPE = "type";
    public static final String RELATIVE_FILE_PATH = "relativeFilePath";
    public static final String SERVER_MSG_ID = "serverMsgId";
    public static final String CARBON = "carbon";
    public static final String EDITED = "edited";
    public static final String SESSION_ID = "session_id";
    public static final String FORWARDED_MSG_ID = "forwarded_msg_id";
    public static final String IS_FORWARDED = "is_forwarded";
    public static final String REPLIED_MSG_ID = "replied_msg_id";
    public static final String IS_REPLIED = "is_replied";
    public static final String READ = "read";
    public static final String OOB = "oob";
    public static final String ERROR_MESSAGE = "errorMsg";
    public static final String MARKABLE = "markable";
    public static final String DELETED = "deleted";
    public static final String DELETED_FOR_ME = "deleted_for_me";
    public static final String MEDIA_THUMBNAIL = "media_thumbnail";
    public static final String RECEIVED_TIME = "msg_received_time";
    public static final String DISPLAYED_TIME = "msg_displayed_time";
    public static final String OPENED_TIME = "msg_opened_time";
    public static final String EXPIRES_IN = "expiresIn";
    public static final String EXPIRE_DATE = "expire_date";
    public static final String DELIVERY_SENT = "deliverySent";
    public static final String IS_DOWNLOAD_PENDING = "isDownloadPending";
    public static final String IS_STARRED = "isStared";
    public static final String IS_SCHEDULED = "isScheduledMessage";
    public static final String IS_READ_RECEIPT_ENABLE = "isReadReceiptEnable";
    public static final String CAPTION = "caption";
    public static final String RETRACT_ID = "retractId";
    public static final String REMOTE_MSG_ID = "remoteMsgId";

    private static final Pattern GEO_URI = Pattern.compile("geo:(-?\\d+(?:\\.\\d+)?),(-?\\d+(?:\\.\\d+)?)(?:(?:\\?|@@@).*)?");

    protected Conversational conversation;
    protected String conversationUuid;
    protected Jid counterpart;
    protected Jid trueCounterpart;
    protected String body;
    protected long timeSent;
    protected int encryption;
    /** Members this message could not be encrypted for; sent along to the group (not stored). */
    private List<MessageEncryptionFailedModel> encryptionFailedReasons = new ArrayList<>();
    protected int status;
    protected int type;
    protected String relativeFilePath;
    protected String serverMsgId;
    protected boolean carbon;
    protected String sessionId;
    public String forwardedMsgId;
    public int isForwardedMsg;
    protected String repliedMsgId;
    public int isRepliedMessage;
    protected boolean read = true;
    protected boolean oob;
    protected String errorMessage;
    private String chatTimeHeader;
    protected boolean markable;
    public boolean deleted;
    protected boolean deletedForMe;
    protected String mediaThumbnail;
    protected long timeDelivered;
    protected long timeSeen;
    protected long timeOpened;
    protected long expiresIn;
    protected long expiresDate;
    protected boolean deliverySent;
    public int isDownloadPending;
    protected boolean isStarred;
    protected boolean isScheduledMessage;
    protected boolean isReadReceiptEnable = true;
    protected String mediaCaption;
    protected String retractId;
    protected String remoteMsgId;
    protected String firstReaction;

    protected int messageDirection;
    protected int callType;
    protected int callStatus;
    protected int callDirection;
    protected long callStartTime;
    protected long callEndTime;
    protected String roomId;
    protected String roomName;
    protected boolean addNoStoreHint;
    protected String idToSendSilentOrReplacementMsg = "";
    protected String groupJidForSilentOrReplaceMessage;

    protected Message repliedMessage;
    protected Contact repliedMessageContact;
    protected List<Message> collegeMessage;
    protected boolean isCollageMessageChild;
    protected boolean isCollageLastItem;
    protected int collageItemSize;
    protected ReactionUniqueList<MessageReaction> messageReactions = new ReactionUniqueList<>();
    protected List<TagParticipant> tagParticipants = new ArrayList<>();
    protected LinksMetadata linksMetadata;
    protected CtaModel ctaModel;
    protected GroupMembers groupMembers;
    protected String nameColor;
    protected Contact cloneContact;
    protected Transferable transferable;
    protected FileParams fileParams;
    protected FileBackend.Dimensions dimensions;
    protected PlaybackState playbackState = PlaybackState.IDLE;
    protected MessageSelectionData messageSelectionData;
    protected List<String> searchedTerms = new ArrayList<>();
    public boolean velvilixAi;
    /** The request code of the bot screen flow that sent this recording or audio (e.g. 12305 for transcription); not stored. */
    public int audioVelvilixAIRequestCode;
    protected int fileTransferStatus;
    protected int progress;
    protected String mimeType;
    protected boolean viewOnceMedia;
    protected boolean privateMessage;
    protected boolean messageSendingFromPending;
    protected String fingerprint;
    protected String forwardedMessage;
    protected String editedIdWireFormat;
    protected MucOptions.User mucUser;
    protected int resendCount;

    public Message() {
    }

    public Message(Conversational conversation, String body, int encryption, int status) {
        this.conversation = conversation;
        this.conversationUuid = conversation == null ? null : conversation.getUuid();
        this.counterpart = conversation == null ? null : conversation.getJid();
        this.uuid = java.util.UUID.randomUUID().toString();
        this.body = body == null ? "" : body;
        this.encryption = encryption;
        this.status = status;
        this.timeSent = System.currentTimeMillis();
    }

    /**
     * A message of the given type and direction: direction 2 is outgoing and 1 received.
     */
    public static Message getNewInstanceForMessage(Conversational conversation, int type, int status, String body, int encryption, int messageDirection) {
        Message message = new Message(conversation, body, encryption, status);
        message.type = type;
        message.messageDirection = messageDirection;
        return message;
    }

    public static Message getNewInstanceForOutgoingMessage(Conversational conversation, String body, int encryption) {
        return getNewInstanceForMessage(conversation, 0, 1, body, encryption, 2);
    }

    public static Message getNewInstanceForOutgoingMessage(Conversational conversation, String body, int encryption, int status) {
        return getNewInstanceForMessage(conversation, 0, status, body, encryption, 2);
    }

    public static Message getNewInstanceForIncomingMessage(Conversational conversation, String body, int encryption, int status) {
        return getNewInstanceForMessage(conversation, 0, status, body, encryption, 1);
    }

    /**
     * A status line shown in the chat (member added, subject changed ...). It counts as read.
     */
    public static Message getNewInstanceForStatusMessage(Conversational conversation, String body, int type, int status) {
        Message message = getNewInstanceForMessage(conversation, type, status, body, 0, 0);
        message.read = true;
        return message;
    }

    /**
     * What a chat without shown messages lists as its last message: an empty status line (type
     * 19) at the time of the chat's latest activity.
     */
    public static Message createStatusMessage(Conversation conversation) {
        Message message = getNewInstanceForStatusMessage(conversation, "", 19, 0);
        message.setTime(conversation.lastTimeFallback());
        return message;
    }

    /**
     * A call log entry (type 7) in the chat, received or outgoing by the given direction.
     */
    public static Message getNewInstanceForCallStatusMessage(Conversational conversation, String body, int messageDirection) {
        return getNewInstanceForMessage(conversation, 7, messageDirection == 2 ? 2 : 0, body, 0, messageDirection);
    }

    /**
     * A copy of message for another conversation, with a fresh uuid that carries the given marker
     * (e.g. "multicast") so the copy can be told from the original.
     */
    public static Message fromMessage(Message message, Conversational conversation, String uuidMarker) {
        Message copy = message.copy();
        copy.conversation = conversation;
        copy.conversationUuid = conversation.getUuid();
        copy.counterpart = conversation.getJid();
        copy.uuid = uuidMarker + java.util.UUID.randomUUID();
        return copy;
    }

    public static Message fromCursor(Cursor cursor) {
        return fromCursor(cursor, null, null, null, null, null, null);
    }

    public static Message fromCursor(Cursor cursor, Conversational conversation) {
        return fromCursor(cursor, conversation, null, null, null, null, null);
    }

    public static Message fromCursor(Cursor cursor, Conversational conversation, GroupMembers groupMember, Message repliedMessage, ReactionUniqueList<MessageReaction> reactions, String nameColor, Integer limit) {
        Message m = new Message();
        m.uuid = getString(cursor, UUID);
        m.conversationUuid = getString(cursor, CONVERSATION);
        m.counterpart = parseJid(getString(cursor, COUNTERPART));
        m.trueCounterpart = parseJid(getString(cursor, TRUE_COUNTERPART));
        m.body = getString(cursor, BODY);
        m.timeSent = getLong(cursor, TIME_SENT);
        m.encryption = (int) getLong(cursor, ENCRYPTION);
        m.status = (int) getLong(cursor, STATUS);
        m.type = (int) getLong(cursor, TYPE);
        m.relativeFilePath = getString(cursor, RELATIVE_FILE_PATH);
        m.serverMsgId = getString(cursor, SERVER_MSG_ID);
        m.carbon = getLong(cursor, CARBON) > 0;
        m.sessionId = getString(cursor, SESSION_ID);
        m.forwardedMsgId = getString(cursor, FORWARDED_MSG_ID);
        m.isForwardedMsg = (int) getLong(cursor, IS_FORWARDED);
        m.repliedMsgId = getString(cursor, REPLIED_MSG_ID);
        m.isRepliedMessage = (int) getLong(cursor, IS_REPLIED);
        m.read = getLong(cursor, READ) > 0;
        m.oob = getLong(cursor, OOB) > 0;
        m.errorMessage = getString(cursor, ERROR_MESSAGE);
        m.markable = getLong(cursor, MARKABLE) > 0;
        m.deleted = getLong(cursor, DELETED) > 0;
        m.deletedForMe = getLong(cursor, DELETED_FOR_ME) > 0;
        m.mediaThumbnail = getString(cursor, MEDIA_THUMBNAIL);
        m.timeDelivered = getLong(cursor, RECEIVED_TIME);
        m.timeSeen = getLong(cursor, DISPLAYED_TIME);
        m.timeOpened = getLong(cursor, OPENED_TIME);
        m.expiresIn = getLong(cursor, EXPIRES_IN);
        m.expiresDate = getLong(cursor, EXPIRE_DATE);
        m.deliverySent = getLong(cursor, DELIVERY_SENT) > 0;
        m.isDownloadPending = (int) getLong(cursor, IS_DOWNLOAD_PENDING);
        m.isStarred = getLong(cursor, IS_STARRED) > 0;
        m.isScheduledMessage = getLong(cursor, IS_SCHEDULED) > 0;
        m.isReadReceiptEnable = cursor.getColumnIndex(IS_READ_RECEIPT_ENABLE) == -1 || getLong(cursor, IS_READ_RECEIPT_ENABLE) > 0;
        m.mediaCaption = getString(cursor, CAPTION);
        m.retractId = getString(cursor, RETRACT_ID);
        m.remoteMsgId = getString(cursor, REMOTE_MSG_ID);
        m.messageDirection = MessageUtils.isMessageConsiderAsReceivedMessage(m.status) ? 1 : 2;
        m.conversation = conversation;
        m.groupMembers = groupMember;
        m.repliedMessage = repliedMessage;
        m.messageReactions = reactions == null ? new ReactionUniqueList<>() : reactions;
        m.nameColor = nameColor;
        return m;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? 0 : cursor.getLong(index);
    }

    private static Jid parseJid(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Jid.of(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(UUID, uuid);
        values.put(CONVERSATION, conversationUuid);
        values.put(COUNTERPART, counterpart == null ? null : counterpart.toString());
        values.put(TRUE_COUNTERPART, trueCounterpart == null ? null : trueCounterpart.toString());
        values.put(BODY, body);
        values.put(TIME_SENT, timeSent);
        values.put(ENCRYPTION, encryption);
        values.put(STATUS, status);
        values.put(TYPE, type);
        values.put(RELATIVE_FILE_PATH, relativeFilePath);
        values.put(SERVER_MSG_ID, serverMsgId);
        values.put(CARBON, carbon ? 1 : 0);
        values.put(SESSION_ID, sessionId);
        values.put(FORWARDED_MSG_ID, forwardedMsgId);
        values.put(IS_FORWARDED, isForwardedMsg);
        values.put(REPLIED_MSG_ID, repliedMsgId);
        values.put(IS_REPLIED, isRepliedMessage);
        values.put(READ, read ? 1 : 0);
        values.put(OOB, oob ? 1 : 0);
        values.put(ERROR_MESSAGE, errorMessage);
        values.put(MARKABLE, markable ? 1 : 0);
        values.put(DELETED, deleted ? 1 : 0);
        values.put(DELETED_FOR_ME, deletedForMe ? 1 : 0);
        values.put(MEDIA_THUMBNAIL, mediaThumbnail);
        values.put(RECEIVED_TIME, timeDelivered);
        values.put(DISPLAYED_TIME, timeSeen);
        values.put(OPENED_TIME, timeOpened);
        values.put(EXPIRES_IN, expiresIn);
        values.put(EXPIRE_DATE, expiresDate);
        values.put(DELIVERY_SENT, deliverySent ? 1 : 0);
        values.put(IS_DOWNLOAD_PENDING, isDownloadPending);
        values.put(IS_STARRED, isStarred ? 1 : 0);
        values.put(IS_SCHEDULED, isScheduledMessage ? 1 : 0);
        values.put(IS_READ_RECEIPT_ENABLE, isReadReceiptEnable ? 1 : 0);
        values.put(CAPTION, mediaCaption);
        values.put(RETRACT_ID, retractId);
        values.put(REMOTE_MSG_ID, remoteMsgId);
        return values;
    }

    public Message copy() {
        Message copy = (Message) clone();
        copy.encryptionFailedReasons = new ArrayList<>(encryptionFailedReasons);
        copy.edits = new java.util.ArrayList<>(edits);
        copy.tagParticipants = new ArrayList<>(tagParticipants);
        if (messageReactions != null) {
            copy.messageReactions = new ReactionUniqueList<>();
            copy.messageReactions.addAll(messageReactions);
        }
        if (fileParams != null) {
            FileParams params = new FileParams();
            params.url = fileParams.url;
            params.thumbUrl = fileParams.thumbUrl;
            params.size = fileParams.size;
            params.width = fileParams.width;
            params.height = fileParams.height;
            params.runtime = fileParams.runtime;
            params.filename = fileParams.filename;
            params.videoDuration = fileParams.videoDuration;
            copy.fileParams = params;
        }
        return copy;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Conversational getConversation() {
        return conversation;
    }

    public Conversational getConversational() {
        return conversation;
    }

    public void setConversational(Conversational conversation) {
        this.conversation = conversation;
        if (conversation != null) {
            this.conversationUuid = conversation.getUuid();
        }
    }

    public Contact getContact() {
        if (conversation == null) {
            return null;
        }
        if (conversation.getMode() == Conversation.MODE_SINGLE) {
            return conversation.getContact();
        }
        Jid sender = trueCounterpart != null ? trueCounterpart : counterpart;
        Account account = conversation.getAccount();
        return sender == null || account == null || account.getRoster() == null ? null : account.getRoster().getContact(sender);
    }

    public String getConversationUuid() {
        return conversationUuid;
    }

    public Jid getCounterpart() {
        return counterpart;
    }

    public void setCounterpart(Jid counterpart) {
        this.counterpart = counterpart;
    }

    public Jid getTrueCounterpart() {
        return trueCounterpart;
    }

    public void setTrueCounterpart(Jid trueCounterpart) {
        this.trueCounterpart = trueCounterpart;
    }

    /**
     * The members of a group message that has no single sender (the senders of its collage).
     */
    public List<Jid> getCounterparts() {
        if (collegeMessage == null) {
            return null;
        }
        List<Jid> result = new ArrayList<>();
        for (Message m : collegeMessage) {
            Jid jid = m.trueCounterpart != null ? m.trueCounterpart : m.counterpart;
            if (jid != null && !result.contains(jid)) {
                result.add(jid);
            }
        }
        return result;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The body ready for display; edits replace the body in place, so this is the body itself.
     */
    public SpannableStringBuilder getMergedBody() {
        return new SpannableStringBuilder(body == null ? "" : body);
    }

    public long getMergedTimeSent() {
        return timeSent;
    }

    public boolean bodyIsOnlyEmojis() {
        if (body == null || body.trim().isEmpty()) {
            return false;
        }
        String text = body.replaceAll("\\s", "");
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            int t = Character.getType(cp);
            boolean emoji = t == Character.OTHER_SYMBOL || t == Character.SURROGATE || t == Character.NON_SPACING_MARK
                    || t == Character.FORMAT || cp == 0x200D || cp == 0xFE0F || cp >= 0x1F1E6 && cp <= 0x1F1FF;
            if (!emoji) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }

    public long getTimeSent() {
        return timeSent;
    }

    public void setTime(long time) {
        this.timeSent = time;
    }

    public long getTime() {
        return timeSent;
    }

    public int getEncryption() {
        return encryption;
    }

    public void setEncryption(int encryption) {
        this.encryption = encryption;
    }

    public List<MessageEncryptionFailedModel> getEncryptionFailedReasons() {
        return encryptionFailedReasons;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRelativeFilePath() {
        return relativeFilePath;
    }

    public void setRelativeFilePath(String relativeFilePath) {
        this.relativeFilePath = relativeFilePath;
    }

    public String getServerMsgId() {
        return serverMsgId;
    }

    public void setServerMsgId(String serverMsgId) {
        this.serverMsgId = serverMsgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRepliedMsgId() {
        return repliedMsgId;
    }

    public void setRepliedMsgId(String repliedMsgId) {
        this.repliedMsgId = repliedMsgId;
    }

    public int getIsRepliedMessage() {
        return isRepliedMessage;
    }

    public void setIsRepliedMessage(int isRepliedMessage) {
        this.isRepliedMessage = isRepliedMessage;
    }

    public Message getRepliedMessage() {
        return repliedMessage;
    }

    public void setRepliedMessage(Message repliedMessage) {
        this.repliedMessage = repliedMessage;
    }

    public Contact getRepliedMessageContact() {
        return repliedMessageContact;
    }

    public void setRepliedMessageContact(Contact repliedMessageContact) {
        this.repliedMessageContact = repliedMessageContact;
    }

    public boolean isRead() {
        return read;
    }

    public void markRead() {
        this.read = true;
    }

    public void markUnread() {
        this.read = false;
    }

    public void setOob(boolean oob) {
        this.oob = oob;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDeletedForMe() {
        return deletedForMe;
    }

    public void setDeletedForMe(boolean deletedForMe) {
        this.deletedForMe = deletedForMe;
    }

    public String getMediaThumbnail() {
        return mediaThumbnail;
    }

    public void setMediaThumbnail(String mediaThumbnail) {
        this.mediaThumbnail = mediaThumbnail;
    }

    public long getTimeDelivered() {
        return timeDelivered;
    }

    public void setTimeDelivered(long timeDelivered) {
        this.timeDelivered = timeDelivered;
    }

    public long getTimeSeen() {
        return timeSeen;
    }

    public void setTimeSeen(long timeSeen) {
        this.timeSeen = timeSeen;
    }

    public long getTimeOpened() {
        return timeOpened;
    }

    public void setTimeOpened(long timeOpened) {
        this.timeOpened = timeOpened;
    }

    public boolean getMarkable() {
        return markable;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getExpiresDate() {
        return expiresDate;
    }

    public void setExpiresDate(long expiresDate) {
        this.expiresDate = expiresDate;
    }

    public void setDeliverySent(boolean deliverySent) {
        this.deliverySent = deliverySent;
    }

    public void setIsDownloadPending(int isDownloadPending) {
        this.isDownloadPending = isDownloadPending;
    }

    public boolean isStarred() {
        return isStarred;
    }

    public void setIsStarred(boolean isStarred) {
        this.isStarred = isStarred;
    }

    public boolean isScheduledMessage() {
        return isScheduledMessage;
    }

    public void setIsScheduledMessage(boolean isScheduledMessage) {
        this.isScheduledMessage = isScheduledMessage;
    }

    public boolean isReadReceiptEnable() {
        return isReadReceiptEnable;
    }

    public String getMediaCaption() {
        return mediaCaption;
    }

    public void setMediaCaption(String mediaCaption) {
        this.mediaCaption = mediaCaption;
    }

    public String getRetractId() {
        return retractId;
    }

    public void setRetractId(String retractId) {
        this.retractId = retractId;
    }

    public String getFirstReaction() {
        return firstReaction;
    }

    public void setFirstReaction(String firstReaction) {
        this.firstReaction = firstReaction;
    }

    public String getRemoteMsgId() {
        return remoteMsgId;
    }

    /**
     * The id the other side knows this message by, which a delete for everyone names: the sender's
     * stanza id for a received message, else the own uuid (the id of the sent stanza).
     */
    public String getDeleteForEveryoneMessageID() {
        return MessageUtils.isMessageConsiderAsReceivedMessage(status) && remoteMsgId != null ? remoteMsgId : getUuid();
    }

    public void setRemoteMsgId(String remoteMsgId) {
        this.remoteMsgId = remoteMsgId;
    }

    public int getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public int getCallDirection() {
        return callDirection;
    }

    public void setCallDirection(int callDirection) {
        this.callDirection = callDirection;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }

    public long getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(long callEndTime) {
        this.callEndTime = callEndTime;
    }

    /** A call message whose call is over: an end time, or a final call status. */
    public boolean isCallEnded() {
        return CallMessageDataBaseManager.INSTANCE.isCallEndedCheckWithoutQuery(this);
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean getAddNoStoreHint() {
        return addNoStoreHint;
    }

    public void setAddNoStoreHint(boolean addNoStoreHint) {
        this.addNoStoreHint = addNoStoreHint;
    }

    public String getIdToSendSilentOrReplacementMsg() {
        return idToSendSilentOrReplacementMsg;
    }

    public void setIdToSendSilentOrReplacementMsg(String id) {
        this.idToSendSilentOrReplacementMsg = id == null ? "" : id;
    }

    public String getGroupJidForSilentOrReplaceMessage() {
        return groupJidForSilentOrReplaceMessage;
    }

    public void setGroupJidForSilentOrReplaceMessage(String groupJid) {
        this.groupJidForSilentOrReplaceMessage = groupJid;
    }

    public List<Message> getCollegeMessage() {
        return collegeMessage;
    }

    public void setCollegeMessage(List<Message> collegeMessage) {
        this.collegeMessage = collegeMessage;
    }

    public boolean isCollageMessageChild() {
        return isCollageMessageChild;
    }

    public void setIsCollageMessageChild(boolean isCollageMessageChild) {
        this.isCollageMessageChild = isCollageMessageChild;
    }

    public boolean isCollageLastItem() {
        return isCollageLastItem;
    }

    public void setIsCollageLastItem(boolean isCollageLastItem) {
        this.isCollageLastItem = isCollageLastItem;
    }

    public int getCollageItemSize() {
        return collageItemSize;
    }

    public void setCollageItemSize(int collageItemSize) {
        this.collageItemSize = collageItemSize;
    }

    public ReactionUniqueList<MessageReaction> getMessageReactions() {
        return messageReactions;
    }

    public void setMessageReactions(ReactionUniqueList<MessageReaction> messageReactions) {
        this.messageReactions = messageReactions;
    }

    public List<TagParticipant> getTagParticipants() {
        return tagParticipants;
    }

    public void setTagParticipants(List<TagParticipant> tagParticipants) {
        this.tagParticipants = tagParticipants == null ? new ArrayList<>() : tagParticipants;
    }

    /**
     * A link message (type 55) loaded from the database carries no preview: it takes the one stored for its link
     * (LinkMetadataDataBaseManager's map, which the loaded messages' links are registered in and filled from).
     */
    public LinksMetadata getLinksMetadata() {
        if (linksMetadata == null && type == 55 && body != null) {
            linksMetadata = LinkMetadataDataBaseManager.INSTANCE.getLinkMetaData(body);
        }
        return linksMetadata;
    }

    public void setLinksMetadata(LinksMetadata linksMetadata) {
        this.linksMetadata = linksMetadata;
    }

    public CtaModel getCtaModel() {
        return ctaModel;
    }

    public void setCtaModel(CtaModel ctaModel) {
        this.ctaModel = ctaModel;
    }

    public GroupMembers getGroupMembers() {
        return groupMembers;
    }

    public String getNameColor() {
        return nameColor;
    }

    public Contact getCloneContact() {
        return cloneContact;
    }

    public void setCloneContact(Contact cloneContact) {
        this.cloneContact = cloneContact;
    }

    public Transferable getTransferable() {
        return transferable;
    }

    public void setTransferable(Transferable transferable) {
        this.transferable = transferable;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** The day a date-separator row (type 103) shows; only such rows carry it. */
    public String getChatTimeHeader() {
        return chatTimeHeader;
    }

    public void setChatTimeHeader(String chatTimeHeader) {
        this.chatTimeHeader = chatTimeHeader;
    }

    public PlaybackState getPlaybackState() {
        return playbackState;
    }

    public void setPlaybackState(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    public MessageSelectionData getMessageSelectionData() {
        return messageSelectionData;
    }

    public void setMessageSelectionData(MessageSelectionData messageSelectionData) {
        this.messageSelectionData = messageSelectionData;
    }

    public List<String> getSearchedTerms() {
        return searchedTerms;
    }

    public boolean isVelvilixAi() {
        return velvilixAi;
    }

    public void setVelvilixAi(boolean velvilixAi) {
        this.velvilixAi = velvilixAi;
    }

    public int getFileTransferStatus() {
        return fileTransferStatus;
    }

    public void setFileTransferStatus(int fileTransferStatus) {
        this.fileTransferStatus = fileTransferStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getMimeType() {
        if (mimeType == null && relativeFilePath != null) {
            String ext = relativeFilePath.substring(relativeFilePath.lastIndexOf('.') + 1);
            mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(java.util.Locale.ROOT));
        }
        return mimeType;
    }

    public FileParams getFileParams() {
        if (fileParams == null) {
            fileParams = new FileParams();
            // A file message's body is its file's link (MessageGenerator.generateChat sends it so; a channel's body
            // has the link first, before "!!!").
            if (body != null && (body.startsWith("http://") || body.startsWith("https://"))) {
                fileParams.url = body.split("!!!")[0];
            }
            // The stored file's name, as the chat's file row shows it when the message carries none.
            if (relativeFilePath != null) {
                fileParams.filename = new java.io.File(relativeFilePath).getName();
            }
        }
        return fileParams;
    }

    /** The pixel size of the image or video, when known. */
    public FileBackend.Dimensions getDimensions() {
        return dimensions;
    }

    public void setDimensions(FileBackend.Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public boolean isCarbon() {
        return carbon;
    }

    public void setCarbon(boolean carbon) {
        this.carbon = carbon;
    }

    public boolean isViewOnceMedia() {
        return viewOnceMedia;
    }

    public void setViewOnceMedia(boolean viewOnceMedia) {
        this.viewOnceMedia = viewOnceMedia;
    }

    /**
     * A message sent to or from one member of a group, outside the group's own stream.
     */
    public boolean isPrivateMessage() {
        return privateMessage;
    }

    public void setPrivateMessage(boolean privateMessage) {
        this.privateMessage = privateMessage;
    }

    public boolean isMessageSendingFromPending() {
        return messageSendingFromPending;
    }

    public void setMessageSendingFromPending(boolean messageSendingFromPending) {
        this.messageSendingFromPending = messageSendingFromPending;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * Trusted when its sender is a known contact of the account.
     */
    public boolean trusted() {
        return getContact() != null;
    }

    public String getForwardedMessage() {
        return forwardedMessage;
    }

    public void setForwardedMessage(String forwardedMessage) {
        this.forwardedMessage = forwardedMessage;
    }

    public String getEditedIdWireFormat() {
        return editedIdWireFormat;
    }

    public void setEditedIdWireFormat(String editedIdWireFormat) {
        this.editedIdWireFormat = editedIdWireFormat;
    }

    public MucOptions.User getMucUser() {
        return mucUser;
    }

    public void setMucUser(MucOptions.User mucUser) {
        this.mucUser = mucUser;
    }

    /**
     * Counts one more attempt to send this message and returns the count so far.
     */
    public int increaseResendCount() {
        return ++resendCount;
    }

    /** Ids (old message id, server message id) this message replaced through corrections. */
    private java.util.List<String[]> edits = new java.util.ArrayList<>();

    /**
     * Records that this message replaced the message with id {@code edited} (server id {@code serverMsgId}),
     * once per pair.
     */
    public void putEdited(String edited, String serverMsgId) {
        for (String[] e : edits) {
            if (java.util.Objects.equals(e[0], edited) && java.util.Objects.equals(e[1], serverMsgId)) {
                return;
            }
        }
        edits.add(new String[]{edited, serverMsgId});
    }

    public boolean edited() {
        return !edits.isEmpty();
    }

    public java.util.List<String[]> getEdits() {
        return edits;
    }

    public boolean isGeoUri() {
        return body != null && GEO_URI.matcher(body.trim()).matches();
    }

    public boolean isFileOrImage() {
        return MessageUtils.isFileOrImage(type);
    }

    /** A link sent out of band, or a file message's link, is a download. */
    public boolean treatAsDownloadable() {
        return MessageUtils.treatAsDownloadable(body, oob || isFileOrImage(), false);
    }

    public boolean hasFileOnRemoteHost() {
        return isFileOrImage() && getFileParams().url != null;
    }

    public boolean needsUploading() {
        return isFileOrImage() && getFileParams().url == null;
    }

    /**
     * A file message counts as ready when its file is no longer waiting for download (209); with
     * includeText any other message counts as ready too.
     */
    public boolean isMediaOrFileReadyToBackup(boolean includeText) {
        if (!isFileOrImage()) {
            return includeText;
        }
        return isDownloadPending != 209 && relativeFilePath != null;
    }

    /**
     * Size, dimensions and address of the file a message carries.
     */
    public static class FileParams {
        public String url;
        public String thumbUrl;
        public long size = 0;
        public int width = 0;
        public int height = 0;
        public int runtime = 0;
        public String filename;
        public String videoDuration;

        public String readableFileSize() {
            return com.app.velvilix.conversation.main.utils.FileUtils.readableFileSize(size);
        }
    }
}
