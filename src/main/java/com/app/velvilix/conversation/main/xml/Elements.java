/*
 * Holds the XML element names used when building and reading stanzas, as public string constants.
 * The values mix kebab-case, snake_case and camelCase, so each must be matched exactly as written
 * rather than derived from its Java name. Every field is a static final String set from a literal,
 * which makes it a compile-time constant that Java inlines into callers. Changing a value
 * therefore only reaches classes that are recompiled.
 */
package com.app.velvilix.conversation.main.xml;

public final class Elements {
    public static final String ARCHIVE_CHAT = "archive-chat";
    public static final String AVATAR_URL = "avatar_url";
    public static final String BROWSER = "browser";
    public static final String CALL = "call";
    public static final String CALL_DIRECTION = "call-direction";
    public static final String CALL_END_TIME = "call-end-time";
    public static final String CALL_LOG = "call-log";
    public static final String CALL_LOG_DELETE = "call-log-delete";
    public static final String CALL_LOG_DELETE_ALL = "call-log-delete-all";
    /**
     * The Java name mentions the call log, but the value is just session-ids, which differs from
     * SESSION_ID's session-id by one letter.
     */
    public static final String CALL_LOG_SESSION_IDS = "session-ids";
    public static final String CALL_START_TIME = "call-start-time";
    public static final String CALL_STATUS = "call-status";
    public static final String CALL_TYPE = "call-type";
    public static final String CHANGE_NUMBER = "change-number";
    public static final String CLEAR_CHAT = "clear-chat";
    public static final String CONFERENCE_CALL = "conference-call";
    public static final String CONFERENCE_CALL_ACCEPTED = "conference-call-accepted";
    public static final String CONFERENCE_CALL_DECLINED = "conference-call-declined";
    public static final String CONFIGURATION = "configuration";
    public static final String CREATED_AT = "created_at";
    public static final String CREATED_BY = "created_by";
    public static final String CTA = "cta";
    public static final String DECRYPTION_FAILED = "decryption-failed";
    public static final String DELAY = "delay";
    public static final String DELETE_CHAT = "delete-chat";
    public static final String DELETE_CONTACT = "delete-contact";
    public static final String DELETE_FOR_ME = "delete-for-me";
    public static final String DISPLAYED = "displayed";
    /**
     * CamelCase displayedMarkers, a separate string from DISPLAYED's displayed.
     */
    public static final String DISPLAYED_MARKERS = "displayedMarkers";
    public static final String ENABLE = "enable";
    public static final String ENCRYPTED = "encrypted";
    public static final String ENCRYPTION_FAILED = "encryption-failed";
    public static final String END_CONFERENCE = "end-conference";
    public static final String ERROR = "error";
    public static final String FROM_JID = "from-jid";
    public static final String GROUP_JIDS = "group-jids";
    public static final String IGNORE = "ignore";
    public static final String IMAGE_URL = "imageUrl";
    public static final String IS_MODERATOR = "is-moderator";
    public static final String ITEM = "item";
    /**
     * Same string as Attributes.JID, but the two classes are kept apart, so editing one does not
     * change the other.
     */
    public static final String JID = "jid";
    public static final String LIST = "list";
    public static final String LOG = "log";
    public static final String MARKABLE = "markable";
    public static final String MESSAGE = "message";
    public static final String MESSAGE_FORWARDED = "message-forwarded";
    /**
     * MESSAGE_ID is camelCase messageId, while MESSAGE_TYPE below is snake_case message_type.
     */
    public static final String MESSAGE_ID = "messageId";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MUST_FORWARD = "must-forward";
    /**
     * The value has no separator: newdevice, not new-device.
     */
    public static final String NEW_DEVICE = "newdevice";
    public static final String NO_PUSH = "no-push";
    public static final String OCCUPANTS = "occupants";
    public static final String OPENED = "opened";
    public static final String PEER_EVENT = "peer-event";
    public static final String PHONE_BOOK_NAME = "phoneBookName";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String PLAYED = "played";
    public static final String PUBLISH_IMAGE = "publish-image";
    public static final String QUERY = "query";
    public static final String REACTED_ID = "reacted-id";
    public static final String RECEIVED = "received";
    public static final String REFERENCE = "reference";
    public static final String REMOVE = "remove";
    /**
     * The Java name and the value differ; the element name used is removeMessageIds.
     */
    public static final String REMOVE_MESSAGES = "removeMessageIds";
    public static final String REPLACE = "replace";
    public static final String REPLACE_MESSAGE = "replace-message";
    /**
     * ROOMNAME and ROOM_NAME are different strings, roomname and room-name, so pick the one that
     * matches the exact element name on the wire.
     */
    public static final String ROOMNAME = "roomname";
    public static final String ROOM_ID = "room-id";
    public static final String ROOM_NAME = "room-name";
    /**
     * Scheduled-message names use underscores, and SCHEDULE_MESSAGE_SENT maps to the shorter
     * schedule_sent.
     */
    public static final String SCHEDULED_MESSAGE = "scheduled_message";
    public static final String SCHEDULE_MESSAGE_SENT = "schedule_sent";
    public static final String SESSION_ID = "session-id";
    public static final String STAR_MESSAGE = "star-message";
    public static final String STATUS = "status";
    public static final String STORE = "store";
    /**
     * Same value as Attributes.SYSTEM_TIME.
     */
    public static final String SYSTEM_TIME = "system_time";
    public static final String TO_JID = "to-jid";
    /**
     * Same value as Attributes.TYPE.
     */
    public static final String TYPE = "type";
    public static final String UNARCHIVE_CHAT = "unarchive-chat";
    public static final String UNSTAR_MESSAGE = "unstar-message";
    public static final String UPDATE_CONTACT = "update-contact";
    public static final String USER = "user";
    public static final String USER_NAME = "user_name";
    public static final String VIEW_ONCE = "view_once";
    public static final String WEB = "web";
    /**
     * Distinct from CALL_STATUS because of the x- prefix, so the two never match each other.
     */
    public static final String X_CALL_STATUS = "x-call-status";
}
