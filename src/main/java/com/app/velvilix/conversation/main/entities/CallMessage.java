/*
 * Holds one call log record: who called whom, when, the call type, status and direction, plus
 * conference room data. A record is rebuilt from a database row by fromCursor and written back by
 * getContentValues, which use the same column-name constants, so the two must be changed together.
 * getName and getPhoneNumber look up a name and number on first use from the current account's
 * roster, or from a conversation, and keep the result in fields for later calls. isCallEnded and
 * isCallMissed sort the numeric status into groups, and equality rests on the participants,
 * session and room only.
 */
package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.xmpp.Jid;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.util4.StringUtilsKt;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.utils.AccountUtils;

import java.util.Objects;

public class CallMessage extends AbstractEntity {

    /**
     * Call-type and direction constants share the values 1 and 2, so they are told apart only by
     * the field that holds them; TYPE_INCOMING is also the default view type.
     */
    public static final int     TYPE_AUDIO_CALL = 1;
    public static final int     TYPE_VIDEO_CALL = 2;
    public static final int     TYPE_INCOMING   = 1;
    public static final int     TYPE_OUTGOING   = 2;
    /**
     * The column names below are the keys used by both getContentValues and fromCursor; renaming
     * one changes the stored schema.
     */
    public static final String  TABLENAME       = "call_messages";
    public static final String  TEMP_TABLENAME  = "temp_call_messages";
    public static final String  IS_MODERATOR    = "is_moderator";
    public static final String  FROM_JID        = "from_jid";
    public static final String  COUNTERPART     = "counterpart";
    public static final String  BODY            = "body";
    public static final String  TIME_SENT       = "time_sent";
    public static final String  IS_JITSI_CALL   = "is_jitsi_call";
    public static final String  CALL_TYPE       = "call_type";
    public static final String  READ            = "read";
    public static final String  SESSION_ID      = "session_id";
    public static final String  CALL_START_TIME = "call_start_time";
    public static final String  CALL_END_TIME   = "call_end_time";
    public static final String  CALL_STATUS     = "call_status";
    public static final String  CALL_DIRECTION  = "call_direction";
    public static final String  NOTIFICATION_SENT = "notification_sent";
    public static final String  GROUP_CALL_JIDS = "group_call_jids";
    public static final String  ROOM_ID         = "room_id";
    public static final String  ROOM_NAME       = "room_name";

    protected Jid       fromJid;
    protected Jid       counterpart;
    protected String    encryptedBody;
    protected long      timeSent;
    protected int       call_type;
    protected boolean   read;
    private String      sessionId;
    protected long      callStartTime;
    protected long      callEndTime;
    protected int       callStatus;
    protected int       callDirection;
    protected boolean   notificationSent;
    protected String    groupCallJids;
    private boolean     isJitsiCall;
    private String      roomId;
    /**
     * selected and the fields below, except roomName and isModerator, are not written by
     * getContentValues, so they reset to their defaults whenever a record is rebuilt through
     * fromCursor.
     */
    private boolean     selected = false;

    private int         viewType = TYPE_INCOMING;
    public String       searchText = "";
    private boolean     isJitsiCallActive = false;

    private String roomName;
    private boolean isModerator = false;
    /**
     * An empty displayName or contactNumber means not yet looked up; getName and getPhoneNumber
     * fill them in.
     */
    private String  displayName = "";
    private String  contactNumber = "";
    private boolean isFirstConferenceLog = false;

    protected int encryption;

    /**
     * isModerator is a boxed Boolean that is unboxed on assignment, so passing null throws
     * NullPointerException; encryptedBody always starts as null.
     */
    public CallMessage(String uuid, Jid fromJid, Jid counterpart, long timeSent, int call_type, boolean read, String sessionId, long callStartTime, long callEndTime, int callStatus, int callDirection, boolean notificationSent, String groupCallJids, String roomId, boolean isJitsiCall, String roomName, Boolean isModerator) {
        this.uuid                 = uuid;
        this.fromJid              = fromJid;
        this.counterpart          = counterpart;
        this.encryptedBody        = null;
        this.timeSent             = timeSent;
        this.call_type            = call_type;
        this.read                 = read;
        this.sessionId            = sessionId;
        this.callStartTime        = callStartTime;
        this.callEndTime          = callEndTime;
        this.callStatus           = callStatus;
        this.callDirection        = callDirection;
        this.notificationSent     = notificationSent;
        this.groupCallJids        = groupCallJids;
        this.isJitsiCall          = isJitsiCall;
        this.roomId               = roomId;
        this.roomName             = roomName;
        this.isModerator          = isModerator;
    }

    /**
     * Builds a record with no room id and isJitsiCall false, forwarding everything else unchanged.
     */
    public CallMessage(String uuid, Jid fromJid, Jid counterpart, long timeSent, int call_type, boolean read, String sessionId, long callStartTime, long callEndTime, int callStatus, int callDirection, boolean notificationSent, String groupCallJids, String roomName, Boolean isModerator ){
       this (uuid, fromJid, counterpart,  timeSent,  call_type,   read, sessionId,   callStartTime, callEndTime,  callStatus,  callDirection, notificationSent, groupCallJids, null, false, roomName, isModerator);
    }

    /**
     * Only the uuid, read and notification_sent columns may be missing: uuid then becomes "", and
     * read and notificationSent become true. Every other column is fetched with
     * getColumnIndexOrThrow, which throws IllegalArgumentException when the column is absent.
     */
    public static CallMessage fromCursor(Cursor cursor) {

        final String uuid;
        int uuidColumn = cursor.getColumnIndex("uuid");
        if (uuidColumn != -1) {
            uuid = cursor.getString(uuidColumn);
        } else {
            uuid = "";
        }

        // A stored read value of 0 gives false and any other value gives true, so 2 or -1 both
        // count as read.
        final int readColumnIndex = cursor.getColumnIndex(READ);
        boolean read;
        if (readColumnIndex == -1 || cursor.getInt(readColumnIndex) != 0) {
            read = true;
        } else {
            read = false;
        }

        // notificationSent needs a value above zero, unlike read, so a stored -1 counts as read
        // but not as sent.
        final int notificationSentIndex = cursor.getColumnIndex(NOTIFICATION_SENT);

        // The argument order must match the 17-argument constructor exactly, since several
        // neighbouring parameters share a type and a swap would still compile.
        return new CallMessage(
                uuid,
                fromString(cursor.getString(cursor.getColumnIndexOrThrow(FROM_JID))),
                fromString(cursor.getString(cursor.getColumnIndexOrThrow(COUNTERPART))),
                cursor.getLong(cursor.getColumnIndexOrThrow(TIME_SENT)),
                cursor.getInt(cursor.getColumnIndexOrThrow(CALL_TYPE)),
                read,
                cursor.getString(cursor.getColumnIndexOrThrow(SESSION_ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(CALL_START_TIME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(CALL_END_TIME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(CALL_STATUS)),
                cursor.getInt(cursor.getColumnIndexOrThrow(CALL_DIRECTION)),
                notificationSentIndex == -1 || cursor.getInt(notificationSentIndex) > 0,
                cursor.getString(cursor.getColumnIndexOrThrow(GROUP_CALL_JIDS)),
                cursor.getString(cursor.getColumnIndexOrThrow(ROOM_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(IS_JITSI_CALL)) > 0,
                cursor.getString(cursor.getColumnIndexOrThrow(ROOM_NAME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(IS_MODERATOR)) > 0
        );
    }

    /**
     * Returns null for null or unparseable text instead of throwing, so a bad stored JID becomes a
     * null field; getUserJid then throws when it dereferences that field.
     */
    private static Jid fromString(String jid) {
        if (jid != null) {
            try {
                return Jid.parse(jid);
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Status, times, read state and call type are ignored, so two records for the same people,
     * session and room are equal even if one has ended; hashCode hashes the same six fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CallMessage that = (CallMessage) o;
        return callDirection == that.callDirection &&
                isJitsiCall == that.isJitsiCall &&
                Objects.equals(fromJid, that.fromJid) &&
                Objects.equals(counterpart, that.counterpart) &&
                Objects.equals(sessionId, that.sessionId) &&
                Objects.equals(roomId, that.roomId);
    }

    public int getCallDirection() {
        return callDirection;
    }

    public long getCallEndTime() {
        return callEndTime;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public int getCallType() {
        return call_type;
    }

    @Override
    public ContentValues getContentValues() {
        // Null JIDs are stored as SQL NULL, and booleans are stored as 1 or 0, which fromCursor
        // reads back as true or false.
        ContentValues values = new ContentValues();

        values.put("uuid", uuid);
        if (counterpart == null) {
            values.putNull(COUNTERPART);
        } else {
            values.put(COUNTERPART, counterpart.toString());
        }

        if (fromJid == null) {
            values.putNull(FROM_JID);
        } else {
            values.put(FROM_JID, fromJid.toString());
        }
        values.put(TIME_SENT, timeSent);
        values.put(GROUP_CALL_JIDS, groupCallJids);
        values.put(CALL_TYPE, call_type);
        values.put(READ, read ? 1 : 0);
        values.put(CALL_START_TIME, callStartTime);
        values.put(CALL_END_TIME, callEndTime);
        values.put(CALL_STATUS, callStatus);
        values.put(CALL_DIRECTION, callDirection);
        values.put(SESSION_ID, sessionId);
        values.put(NOTIFICATION_SENT, notificationSent ? 1 : 0);
        values.put(ROOM_ID, roomId);
        values.put(IS_JITSI_CALL, isJitsiCall ? 1 : 0);
        values.put(ROOM_NAME, roomName);
        values.put(IS_MODERATOR, isModerator ? 1 : 0);

        return values;
    }

    public Jid getCounterpart() {
        return counterpart;
    }

    public Jid getFromJid() {
        return fromJid;
    }

    public String getGroupCallJids() {
        return groupCallJids;
    }

    /**
     * Throws NullPointerException when groupCallJids is null, and an empty string yields a
     * one-element array holding "".
     */
    public String[] getGroupCallUsersJidsArray() {
        return groupCallJids.split(",");
    }

    /**
     * Direction 1 gives the caller (fromJid); any other value, including outgoing 2, gives
     * counterpart.
     */
    public Jid getJidOfUserToDisplay() {
        return callDirection == TYPE_INCOMING ? fromJid : counterpart;
    }

    public String getName() {
        // The lookup runs only while the cached name is empty and the service reference exists;
        // otherwise the cached field is returned as is.
        if (displayName.isEmpty() && XmppConnectionService.xmppConnectionServiceRef != null) {
            Jid userJid = getJidOfUserToDisplay();
            if (userJid == null) {
                // Returning here leaves the cache empty, so the next call tries again.
                return displayName;
            }

            Account account = AccountUtils.INSTANCE.getAccountOrNull();
            // This local shadows the field until the end of the if block; the final return reads
            // the field.
            String displayName = null;
            if (account != null) {
                Roster roster = account.getRoster();
                if (roster != null) {
                    Contact contact = roster.getContact(userJid);
                    if (contact != null) {
                        displayName = contact.getDisplayName();
                    }
                }
            }

            // The roster contact's display name is tried first, and the conversation name is used
            // only if that gives nothing.
            this.displayName = displayName != null ? displayName : "";
            if (this.displayName.isEmpty()) {
                Conversation conversation = XmppConnectionService.xmppConnectionServiceRef.getConversation(userJid);
                if (conversation != null) {
                    this.displayName = conversation.getConversationName();
                }
            }
        }
        return displayName;
    }

    /**
     * Unlike getName, this runs without checking the service reference, and it treats a cached
     * number made only of whitespace as missing.
     */
    public String getPhoneNumber() {
        if (contactNumber != null) {
            boolean b = false;
            final int length = contactNumber.length();
            // Steps by code point, so a surrogate pair is checked once rather than as two chars.
            for (int i = 0; i < length; i += Character.charCount(contactNumber.codePointAt(i))) {
                if (!Character.isWhitespace(contactNumber.codePointAt(i))) {
                    b = true;
                    break;
                }
            }
            if (b) return contactNumber;
        }

        Jid userJid = getJidOfUserToDisplay();
        if (userJid == null) {
            return "";
        }

        Account account = AccountUtils.INSTANCE.getAccountOrNull();
        String displayName = null;
        if (account != null) {
            Roster roster = account.getRoster();
            if (roster != null) {
                Contact contact = roster.getContact(userJid);
                if (contact != null) {
                    String phoneNumber = contact.getPhoneNumber();
                    if (phoneNumber != null) {
                        displayName = StringUtilsKt.removeWhitespace(phoneNumber);
                    }
                }
            }
        }

        // When no contact number is found the cache stays "", so every later call repeats the
        // roster lookup.
        contactNumber = displayName != null ? displayName : "";
        return contactNumber;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimeSent() {
        return timeSent;
    }

    /**
     * A conference call with a non-empty roomId returns the room id; otherwise the bare form of
     * the relevant JID is returned, so an incoming call from a@host/res gives a@host. A null JID
     * on the chosen side throws NullPointerException.
     */
    public String getUserJid() {
        if (callDirection == TYPE_INCOMING) {
            if (isJitsiCall && !TextUtils.isEmpty(roomId)) {
                return roomId;
            }
            return fromJid.asBareJid().toString();
        } else {
            if (isJitsiCall && !TextUtils.isEmpty(roomId)) {
                return roomId;
            }
            return counterpart.asBareJid().toString();
        }
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromJid, counterpart, sessionId, callDirection, roomId, isJitsiCall);
    }

    /**
     * Compares only the raw status; the end time and conference flags play no part here.
     */
    public boolean isCallAcceptedOrEndedFromWeb() {
        int callStatus = getCallStatus();
        return callStatus == 150
                || callStatus == 160;
    }

    public boolean isCallEnded() {
        boolean isEnded = false;
        long callEndTime = getCallEndTime();
        // A positive end time marks the call ended whatever its status. With end time 0, status 30
        // is ended, while status 140 with roomId r1 and isJitsiCall false is ended only because
        // the room id is set.
        if (callEndTime > 0) {
            isEnded = true;
        } else {
            int callStatus = getCallStatus();
            if (callStatus == 30
                    || callStatus == 40
                    || callStatus == 70
                    || callStatus == 80
                    || callStatus == 90) {
                isEnded = true;
            } else if (callStatus == 140) {
                // status 140 only counts as ended for conference calls
                isEnded = isJitsiCall || !TextUtils.isEmpty(roomId);
            }
        }
        return isEnded;
    }

    /**
     * This set overlaps isCallEnded: 30, 40, 70 and 80 count as both, 10, 20 and 50 are missed but
     * ended only if an end time is set, 140 is missed even without a room, and 90 is ended but not
     * missed.
     */
    public boolean isCallMissed() {
        int callStatus = getCallStatus();
        return callStatus == 10
                || callStatus == 20
                || callStatus == 30
                || callStatus == 40
                || callStatus == 50
                || callStatus == 70
                || callStatus == 80
                || callStatus == 140;
    }

    public boolean isJitsiCall() {
        return isJitsiCall;
    }

    public boolean isJitsiCallActive() {
        return isJitsiCallActive;
    }

    public boolean isModerator() {
        return isModerator;
    }

    public boolean isNotificationSent() {
        return notificationSent;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Direction, counterpart, session id and the conference flag all feed equals and hashCode, so
     * changing them on a record held in a hash-based collection makes it unfindable there.
     */
    public void setCallDirection(int callDirection) {
        this.callDirection = callDirection;
    }

    public void setCallEndTime(long callEndTime) {
        this.callEndTime = callEndTime;
    }

    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    /**
     * Takes a TYPE_AUDIO_CALL or TYPE_VIDEO_CALL value; nothing here checks the range.
     */
    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public void setCounterpart(Jid counterpart) {
        this.counterpart = counterpart;
    }

    public void setIsJitsiCall(boolean jitsiCall) {
        isJitsiCall = jitsiCall;
    }

    public void setIsModerator(boolean moderator) {
        isModerator = moderator;
    }

    /**
     * The request is dropped unless isJitsiCall is already true, so call setIsJitsiCall(true)
     * first or the active flag keeps its old value.
     */
    public void setJitsiCallActive(boolean jitsiCallActive) {
        if (!isJitsiCall) return;

        isJitsiCallActive = jitsiCallActive;
    }

    /**
     * Setting an empty string makes getName look the name up again on its next call.
     */
    public void setName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * A null or blank number makes getPhoneNumber look it up again and overwrite this value.
     */
    public void setPhoneNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Sets timeSent, the value stored under the time_sent column.
     */
    public void setTime(long time) {
        this.timeSent = time;
    }

    /**
     * The uuid set here is the value getContentValues writes under the uuid column.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * viewType is display state only and is never persisted.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
