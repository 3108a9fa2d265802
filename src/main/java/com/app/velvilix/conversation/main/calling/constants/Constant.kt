/*
 * Holds named keys, codes and flags as members of one Kotlin object, grouped by its own comments
 * into calling, media, Jitsi, socket, broadcast and UI sections. Almost every entry is a const
 * val, so its value is copied into each reading site at compile time. Changing one therefore takes
 * effect only where the reading code is recompiled, and Java reads these entries as static fields.
 * Int entries serve as call-state, media-status, view-type and request codes, String entries as
 * extras, actions, payload keys and feature keys, and Boolean entries as fixed switches. The
 * nested LogLevel enum is the only type declared inside.
 */
package com.app.velvilix.conversation.main.calling.constants

object Constant {
    /**
     * Declared as val rather than const val, so it is read through a getter on the object's single
     * instance instead of being inlined. From Java it is reached as
     * Constant.INSTANCE.getJITSI_CONFERENCE_TEST_ROOM_ID(), and it cannot be used where a
     * compile-time constant is required, such as an annotation argument.
     */
    val JITSI_CONFERENCE_TEST_ROOM_ID = "01137573-ad05-4d94-ba5d-a25e69c0fd38"
    /**
     * Extra and badge keys: a value stored under one of these keys is found again only by a read
     * that uses the identical string, case included.
     */
    const val EXTRA_UNREAD_CONVERSATION = "unReadConversationExtra"
    const val UNREAD_OFFICIAL_CONVERSATIONS = "unreadOfficialConversations"
    const val UNREAD_GROUP_CONVERSATIONS = "unreadGroupConversations"
    const val UNREAD_ONE_TO_ONE_CONVERSATIONS = "unreadOneToOneConversations"

    /**
     * The L suffix types this as Long, so it can be passed to parameters that take a Long without
     * a conversion call.
     */
    const val SEVEN_HUNDRED_DELAY = 700L
    //call actions constants
    const val CREATE_CALL = 10
    const val INITIATE_CALL = 20
    const val MISSED_CALL = 40
    const val NO_ANSWER_CALL = 30
    const val CALL_DECLINED = 70
    const val ANSWER_CALL = 50
    const val CALL_ANSWERED = 60
    const val GSM_CALL_ONGOING = 71
    const val THIRD_PERSON_RINGING = 80
    const val CallRinging = 275
    const val CallNoAnswer = 263
    const val Call_ENDED = 273
    const val SENDER_DECLINED_CALL = 80
    const val CALL_ENDED = 90
    const val CALL_CANCELED = 100

    //video record
    const val REQUEST_MIC_CAMERA_PERMISSION = 262
    const val REQUEST_VIDEO_PERMISSION = 258
    const val REQUEST_AUDIO_PERMISSION = 257
    const val REQUEST_SWITCH_CAMERA_PERMISSION = 264
    const val REQUEST_SWITCH_VIDEO_PERMISSION = 265
    //webrtc mic camera status
    const val CAMERA_ON = 64
    const val CAMERA_OFF = 65
    const val MIC_MUTED = 72
    const val MIC_UN_MUTED = 73
    const val VIDEO_RESUME = 69
    const val VIDEO_PAUSE = 70
    const val SWITCH_TO_VIDEO = 66
    const val SWITCH_TO_VIDEO_ACCEPTED = 67
    const val SWITCH_TO_VIDEO_DECLINED = 68
    const val CALL_LOG_LABEL = "CALL_SCREEN_OPEN"
    const val REQUEST_CAMERA_PERMISSION_FOR_START_CAPTURE = 273
    const val REQUEST_CAMERA_PERMISSION_ON_START = 272
    const val REQUEST_TO_ADD_CONTACT = 274
    const val REQUEST_USER_CONSENT = 279
    const val LOW_BATTERY = 117
    const val SHARE_SCREEN = 118
    const val CANCEL_SHARE_SCREEN = 119
    const val ANSWERED_FROM_WEB = 150
    const val DECLINED_FROM_WEB = 160
    /**
     * Web status labels use spaces and upper case, and an equals check must match them exactly, so
     * "WEB ANSWERED" is a different string from "WEB_ANSWERED".
     */
    const val WEB_ANSWERED = "WEB ANSWERED"
    const val WEB_BUSY = "WEB BUSY"
    const val WEB_CALL_ENDED = "WEB CALL ENDED"
    const val WEB_REJECTED = "WEB REJECTED"
    const val WEB_ALREADY_ON_CALL = "WEB ALREADY ON CALL"
    const val MISSED_ACTIVE_CONF_CALL = 140
    const val CallConnecting = 260
    const val CallConnected = 259
    const val OngoingVideoCall = 276
    const val CallAnswered = 257
    const val CallDeclined = 258

    const val CallPeerUnAvailable = 278
    const val INCOMING_SWITCH_REQUEST_TIMEOUT = 132
    const val CallBusy = 261
    const val CallCancelled = 264
    const val CallAnsweredFromNotification = 265
    const val Call_DECLINED_FROM_NOTIFICATION = 274
    const val DEFAULT_CALL_SWITCH_TIMEOUT = 15
    const val CallBye = 262
    const val CameraError = 277
    const val AUDIO = 202
    const val BUSY_CALL_LABEL = "ALREADY_ON_CALL"
    const val CALL_DECLINED_LABEL = "CALL_DECLINED"
    const val TIMEOUT_LABEL = "TIME OUT"
    const val NO_ANSWER_LABEL = "NO_ANSWER"
    const val SWITCH_TO_AUDIO_SPEAKER_ON = 97
    const val SWITCH_TO_AUDIO_SPEAKER_OFF = 98
    const val SWITCH_TO_AUDIO_SPEAKER_ACCEPTED = 99
    const val SWITCH_TO_AUDIO_SPEAKER_DECLINED = 100

    /**
     * Broadcast action string: a receiver gets the intent only if its filter names this exact
     * action, so sender and receiver must both take it from this constant.
     */
    const val NOTIFICATION_CALL_ACTION_BROADCAST = "answer_call_ActionBroadcast"
    const val PUSH_TOKEN_GENERATION_FAILURE = "PUSH_TOKEN_GENERATION_FAILURE"
    const val PUSH_TOKEN_GENERATION_SUCCESS = "PUSH_TOKEN_GENERATION_SUCCESS"
    const val EXCEPTION_CALL_CONNECTION_SERVICE = "EXCEPTION_CALL_CONNECTION_SERVICE"
    const val EXCEPTION_PERSON_NAME_EMPTY = "EXCEPTION_PERSON_NAME_EMPTY"
    const val EXCEPTION_SEND_USER_BUSY = "EXCEPTION_SEND_USER_BUSY"

    /**
     * Keys for an end time and a participant count. They use different naming styles, endedAt and
     * users_in_call, so each must be copied exactly as written.
     */
    const val CALL_ENDED_AT = "endedAt"
    const val NUMBER_OF_USERS_IN_CALL = "users_in_call"

    const val COUNT_OF_OTHER_USERS_IN_CALL = 1

    const val TRIM_THRESHOLD_VALUE = 1000
    const val DEFAULT_NAV_HOST_KEY = "DEFAULT_NAV_HOST_KEY"

    const val CAR_MODE_ENABLED = "car-mode.enabled"

    // Call status values
    const val CALL_DECLINE_STATUS = "DECLINE"
    const val CALL_END_STATUS = "END"
    const val CALL_LEAVE_STATUS = "LEAVE"
    const val CALL_START_STATUS = "START"
    const val CONF_START_STATUS = "START JITSI"
    const val CONF_END_STATUS = "END JITSI"

    // Jitsi constants
    const val CALL_INTEGRATION_ENABLED = "call-integration.enabled"

    const val WELCOME_PAGE_ENABLED = "welcomepage.enabled"
    const val CALENDAR_ENABLED = "calendar.enabled"

    const val LIVE_STREAMING_ENABLED = "live-streaming.enabled"
    const val SETTINGS_ENABLED = "settings.enabled"
    const val INVITE_ENABLED = "invite.enabled"
    const val CHAT_ENABLED = "chat.enabled"
    const val HIDE_INVITE_VIA_LINK = "hide_invite_via_link"
    const val REPLACE_PARTICIPANT = "replace.participant"
    const val PIP_WHILE_SCREENSHARING_ENABLED = "pip-while-screen-sharing.enabled"
    const val VIDEO_SHARE_BUTTON_ENABLED = "video-share.enabled"
    const val ANDROID_SCREENSHARING_ENABLED = "android.screensharing.enabled"
    const val RECORDING_ENABLED = "recording.enabled"
    const val SPEAKERSTATS_ENABLED = "speakerstats.enabled"
    const val SECURITY_ENABLED = "security-options.enabled"
    const val PREJOIN_PAGE_ENABLED = "prejoinpage.enabled"
    const val ADD_PEOPLE_ENABLED = "add-people.enabled"
    const val IOS_SCREENSHARING_ENABLED = "ios.screensharing.enabled"
    const val HIDE_ADD_ROOM_BUTTON = "breakoutRooms.hideAddRoomButton"

    //Jitsi Conference constants
    const val ENABLE_JITSI_CONFERENCE_CALLS = true
    // to support chat in Jitsi Conference room
    const val JITSI_CONFERENCE_CONVERSATIONS_ENABLED = false
    const val JITSI_CONFERENCE_ROOM_CHAT_SUPPORT = false

    const val ENABLE_JITSI_CONFERENCE_TEST_MODE = false
    /**
     * These two hold key names, not Boolean values, unlike the switches around them.
     */
    const val ENABLE_WEBSOCKET_SIGNALING = "enableWSSignaling"
    const val SIGNAL_THROUGH_SOCKET = "signalThroughSocket"

    const val USE_CONFERENCE_CALL_PUSH_API = true

    const val USE_INCOMING_CONFERENCE_CALL_SUBJECT = true
    const val KEY_TRUSTED_ACTION_BROADCAST = "keys_trusted_ActionBroadcast"
    const val EXCEPTION_EXPORT_BACKUP = "EXCEPTION_EXPORT_BACKUP"
    const val EXCEPTION_IMPORT_BACKUP = "EXCEPTION_IMPORT_BACKUP"

    const val SPACE = " "
    const val TYPE_GROUP_ADDED_BY_LINK = 1022
    const val TYPE_MEMBER_ACCESS = 1023
    const val GROUP_ERROR = "error"
    const val GROUP_ERROR_CODE = "code"

    // Jitsi Conference constants
    const val ENABLE_JITSI_SDK_TO_SWITCH_AUDIO_CALL_TO_VIDEO = true

    const val ASYNC_AUTO_RESUME_JITSI_MEDIAS = false
    const val AUTO_RESUME_HOLD_STATE = true
    const val DISABLE_CONF_CALLS_ON_HOLD_FEATURE = true

    /**
     * Separate keys for the local id and the server id of an edited message. Because they differ,
     * both can be placed in the same Bundle without one overwriting the other.
     */
    const val EDITED_MESSAGE_ID = "edited_id"
    const val EDITED_MESSAGE_SERVER_ID = "server_msg_id"
    
    const val KEY_IS_NEW_USER = "is_new_user"
    const val KEY_NAME = "name";
    const val KEY_NUMBER = "number"
    const val KEY_EMAILS = "emails";
    const val KEY_ADMIN = "admin";
    const val KEY_COUNT_TOTAL = "countTotal"
    const val LAST_SCREEN = "last_screen"
    const val CHANNEL_ADMINISTRATOR_REQUEST = "channel_administrator_request";
    const val CHANNEL_SUBSCRIBER_REQUEST = "channel_subscriber_request";
    const val CHANNEL_SUBSCRIBER_REQUEST_TYPE = "channel_subscriber_request_type";
    const val IS_AUTO_ANSWER = "is_auto_answer_call"
    
    /**
     * Declaration order fixes each entry's ordinal and compareTo order: VERBOSE 0, INFO 1, ERROR
     * 2, DEBUG 3, WARNING 4. That order is not by severity, so comparing levels ranks ERROR below
     * DEBUG. Reordering the entries changes any ordinal that has been stored.
     */
    enum class LogLevel {
        VERBOSE, INFO, ERROR, DEBUG, WARNING
    }

    /**
     * File-name suffixes that include the leading dot, so they work directly with endsWith or
     * string concatenation.
     */
    const val SERVER_STICKER_ANNOTATION_WEBP = ".webp"
    const val SERVER_STICKER_ANNOTATION_GIF = ".gif"
    const val UUIDS_KEYS_COUNT = 20
    /**
     * Kind-marking prefixes: removePrefix(BACKGROUND_COLOR_PREFIX) turns "color:x" into "x".
     * UPDATE_NAME_PREFIX is a lone dollar sign, which Kotlin keeps literal because no name or
     * brace follows it.
     */
    const val BACKGROUND_COLOR_PREFIX = "color:"
    const val UPDATE_NAME_PREFIX = "$"

    //socket Event Names
    const val TYPE = "type"
    const val PROFILE_IMAGE = "profileImage"
    const val NONE: String = "none"
    const val DEVICE_TYPE = "ANDROID"
    const val AUDIO_CALL_TYPE = "audio"
    const val VIDEO_CALL_TYPE = "video"
    const val SENDER_USER_ID: String = "sender"
    const val MOBILE: String = "mobile"
    /**
     * Has the form of a MIME top-level type prefix: "video/mp4".startsWith(START_WITH_VIDEO) is
     * true, while "audio/mpeg" fails the same check.
     */
    const val START_WITH_VIDEO = "video/"
    /**
     * Delimiters for joining and splitting. Kotlin's split with a String argument treats it as
     * literal text, not as a regular expression.
     */
    const val COMMA_DELIMITER = ","
    const val SEMI_COLON = ":"
    const val IDS = "ids"
    const val USER_NAME = "username"
    const val PEERS: String = "peers"
    const val MEMBER: String = "member"
    const val OWNER: String = "owner"
    const val JID: String = "jid"
    const val NEW_CALL_STARTED = "NEW CALL STARTED"

    const val CALL_ACTION: String = "callAction"
    const val CALL_ACTION_FROM = "call_action_from"
    const val CALL_ACTION_VALUE = "call_action_value"
    const val CALL_STATUS: String = "callStatus"
    const val REASON: String = "reason"
    const val CALL_TYPE: String = "callType"
    const val SESSION_ID: String = "sessionId"
    const val RESOURCE_ID: String = "resourceId"
    const val SENDER_MOBILE = "senderMobile"
    //invite
    const val JID_LENGTH = 37
    //conference
    const val CONFERENCE_SESSION_ID = "conferenceSessionId"
    /**
     * A fully qualified action name, which stays distinct from any shorter action string
     * registered elsewhere on the device.
     */
    const val ACTION_ADD_CONF_PARTICIPANTS = "com.app.velvilix.ACTION_ADD_CONF_PARTICIPANTS"

    // device type
    const val DEVICE_ANDROID_TO_ANDROID = "ANDROID_TO_ANDROID"
    const val DEVICE_ANDROID_TO_IOS = "ANDROID_TO_IOS"
    const val DEVICE_IOS_TO_ANDROID = "IOS_TO_ANDROID"

    // device type
    const val DEVICE_TYPE_ANDROID = "ANDROID"
    const val DEVICE_TYPE_IOS = "IOS"
    // Call Actions
    const val CALL_ACTION_BROADCAST = "scrambleim.com.callActionBroadcast"
    const val BROADCAST_UN_OPENED_LIST_UPDATE = "chat_badge_update"
    const val BROADCAST_UN_READ_MISSED_CALL_UPDATE = "missed_call_badge_update"
    const val MESSAGE_INFO_ACTION_BROADCAST = "message_info_br"

    const val VELVILIX_SDK = "comerasdk"
    const val GEO = "geo"
    const val GEO_ADDRESS_SEPARATOR  ="@@@"
    const val LOCATION_DETAILS_KEY = "locationDetails"
    // Extra Keys
    const val GET_DETAIL_BY_JID = "get_detail_by_jid"
    const val GET_DETAIL_BY_LINK = "get_detail_by_link"
    const val RECEIVER_ID = "receiverId"
    const val FROM_NAME = "fromName"
    const val FROM_USER_NAME = "fromUserName"
    const val ROOM_ID = "roomId"
    const val IS_FROM_CROSS_PLATFORM = "isFromCrossPlatform"
    const val CALL_SCREEN = "callScreen"
    const val EXTRA_CONVERSATION = "extra_conversation"
    const val EXTRA_FILTERED_CONTACTS = "extra_filtered_contacts"
    const val IS_FROM_GROUP_INFO = "isFromGroupInfo"
    const val IS_FROM_CHANNEL = "is_from_channel"
    const val ENABLE_JITSI_CONFERENCE_CALLS_FOR_CHAT = false
    const val PROFILE_PIC_URL = "profilePicUrl"
    const val ROOM: String = "room"
    const val ROOM_DESCRIPTION: String = "room_description"
    const val IS_FROM_SEARCH = "isFromSearch"
    const val EXTRA_CONF_CALL_LINK = "conf_call_link"
    const val GROUP_INFO = "groupInfo"
    const val NAV_DEFAULT_ITEM = "defaultItem"


    const val BROADCAST_CALL_MSG_UPDATE_ACTION = "call_msg_broadcast"
    const val BROADCAST_LANGUAGE_UPDATE = "language_update"
    const val BROADCAST_DARK_MODE_UI_UPDATE = "dark_mode_ui_update"
    const val BROADCAST_LISTENER_HIDE_BOTTOM_CONTACT_DIALOG = "hide_bottom_contact_dialog"

    const val ARCHIVE_UUID = "137bc769-421-23df-82e0-f9c4f382c7"
    const val CONF_CALL_FROM_LOGS = "CONF_CALL_FROM_LOGS"

    const val EXTRA_CONF_CALL_LINK_ID = "conf_call_link_id"
    const val TIME_STAMP = "timestamp"
    // SharedPref Constants
    const val BADGE_COUNT = "chat_badge_count"
    const val AUTO_MOVE_TO_TIMESTAMP = "auto_move_time"

    const val APP_VERSION = "appVersion"
    // Misc Utils
    const val SEPARATOR_ = "_"
    const val START_AUDIO_ONLY = "startAudioOnly"
    const val START_WITH_AUDIO_MUTED = "startWithAudioMuted"
    const val START_WITH_VIDEO_MUTED = "startWithVideoMuted"
    const val ACTION_CALL_BACK_FROM_NOTIFICATION = "ACTION_CALL_BACK_FROM_NOTIFICATION"
    const val QUERY_ID = "queryid"
    const val CALL_TIME = "callTime"

    const val GROUP_LINK = "link"
    const val EXTRA_MEMBERS_COUNT = "extra_members_count"
    /**
     * Request codes in the 10000s, a range no other request code in this object uses. A result
     * handler can therefore tell 10101 and 10102 apart from the permission codes, which lie
     * between 257 and 279.
     */
    const val ADD_GROUP_MEMBER_REQUEST = 10101
    const val ADD_MEMBER_ON_CALL_REQUEST = 10102

    const val NOTIFICATION_CALLBACK_ACTION = "NOTIFICATION_CALLBACK_ACTION"
    const val FOREGROUND_NOTIFICATION_CHANNEL_ID = "foreground"
    const val REPLY_KEY = "text_reply"

    /**
     * Direction flags where INCOMING is 1 and OUTOING is 2, so neither equals 0, the default of an
     * unset Int field.
     */
    const val OUTOING = 2
    const val INCOMING = 1
    /**
     * Date patterns in SimpleDateFormat letters. MMMM prints the full month name in the
     * formatter's locale and dd a two-digit day. Lower-case yyyy and yy give the calendar year in
     * four or two digits, which differs from upper-case Y, the week-based year.
     */
    const val MMMM_DD = "MMMM dd"
    const val YYYY_MM_DD = "yyyy-MM-dd"
    const val DD_MM_YY = "dd/MM/yy"
    const val ZERO_TIME = "0:00"

    // view types
    const val FOOTER_VIEW_TYPE = 3
    const val ITEM_VIEW_TYPE = 2

    const val SEARCH_HEADER_VIEW_TYPE = 4
    const val MEDIA_BACKUP_RESTORE_VIEW_TYPE = 5
    
    const val FRIEND_ID: String = "friend_id"
    const val USER_STATUS = "userStatus"
    const val LINK_ID: String = "linkId"
    const val ONLINE = "Online"
    const val UNKNOWN = "Unknown"
    
    // call actions
    const val CALLING_LIST = "callingList"
    const val ALLOW_WHITEBOARD = "whiteboard"
    const val ALLOW_P2P_CALLS = "p2p"
    const val INFO = "info"
    /**
     * Same multi-character scheme as GEO_ADDRESS_SEPARATOR: "x!!!y".split(URL_SEPARATOR) gives "x"
     * and "y", while a single ! stays inside its part.
     */
    const val URL_SEPARATOR = "!!!"
    const val JITSI_IN_LIST_PARTICIPANTS = "JITSI_IN_LIST_PARTICIPANTS"
    const val SHOW_GROUP_PARTICIPATES = "SHOW_GROUP_PARTICIPATES"
    const val IMAGE_URL: String = "image_url"
    const val FILE_PATH: String = "file_path"
    const val AUDIO_FILE_NAME_PREFIX = "audio_record_"
    const val TXT_FILE_EXTENSION = ".txt"
    const val UNCOMPRESSED = "uncompressed"
    const val GIPHY = "GIPHY"
    /**
     * Concatenated after a word, it forms a possessive with a trailing space, so "Group" +
     * APPEND_S + "photo" reads "Group's photo".
     */
    const val APPEND_S = "'s "
    
    const val KEY_JID_LIST = "jidList"
    const val MIGRATION_CONVERSATIONS_LIST = "migration_conversations_list"
    const val MIGRATION_CONVERSATIONS_LIST_UUID = "migration_conversations_list_uuid"
    const val MIGRATION_HIDDEN_CONVERSATIONS_LIST_UUID = "migration_hidden_conversations_list_uuid"
    /**
     * Equals 500 × 1024.
     */
    const val DEFAULT_TRIM_BUFFER_SIZE = 512000
    const val NEW_USER_REGISTER_SIGNAL = "new_user_registered"
    const val NEW_USER_REGISTER_ACK = "new_user_registered_ack"
    const val CONTACT_JOINED_VELVILIX = "friend_registered"
    const val LINKED_DEVICE_GET_CHAT = "get-chat-data"
    const val RETRY_KEY_FETCH_COUNT = 3
    const val COUNT = "count"
    const val CALL_REQUEST_CODE = 10001
    const val ACTION_SIMPLE_ENQUE = "com.is.core.app.SIMPLE_ENQUE_CONNECTION_WORKER"
    //social
    const val FROM_GROUP_INFO = "fromGroupInfo"
    const val CHANNEL = "channel"
    const val CHANNEL_CREATOR = "ch_creator"
    const val AFFILIATION = "affiliation"
    const val ADMIN_ONLY = "admin_only"
    const val ALL_CAN_CONFIGURE = "all_can_configure"
    const val ALL_CAN_INVITE = "all_can_invite"
  const val THRESH_HOLD_PIN = 6
    /**
     * Keys for UUID lists kept per chat kind, with UUIDS_ALL_CHAT alongside the single, group and
     * channel keys, each a distinct string so the lists do not share storage.
     */
    const val UUIDS_SINGLE_CHAT = "UUIDS_SINGLE_CHAT"
    const val UUIDS_GROUP_CHAT = "UUIDS_GROUP_CHAT"
    const val UUIDS_CHANNEL_CHAT = "UUIDS_CHANNEL_CHAT"
    const val UUIDS_ALL_CHAT = "UUIDS_ALL_CHAT"
    const val MAX_MESSAGE_COUNT_LIMIT = 30
}
