/*
 * Integer codes naming each kind of conversation change, held in the companion of a marker
 * annotation so the codes and the annotation share one name. Every code is distinct, but the
 * numbering has gaps at 8, 20 and 24, so code that walks the codes by position or sizes a table by
 * their count will not line up.
 */
package com.app.velvilix.conversation.main.ui.conversation

/**
 * Runtime retention keeps the annotation readable by reflection at run time; since it has no
 * parameters, it carries no value of its own.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ConversationUpdateAction {
    companion object {
        const val UPDATE = 0
        const val CONTACT_UPDATE = 1
        const val CONTACT_INCOMING_STATE = 2
        const val MESSAGE_STATUS_UPDATE = 3
        const val MESSAGE_REACTION = 4
        const val MESSAGE_DELETED = 5
        const val CONTACT_PRESENCE_UPDATE = 6
        const val CONTACT_NICKNAME_UPDATE = 7
        /**
         * 8 is skipped here, so CONVERSATION_DELETED comes right after CONTACT_NICKNAME_UPDATE at
         * 9.
         */
        const val CONVERSATION_DELETED = 9
        const val CONVERSATION_UPDATE = 10
        const val MESSAGE_UPDATE = 11
        const val CALL_MESSAGE_NEW_OR_UPDATE = 12
        const val CONVERSATION_LIST_UPDATE = 13
        const val CONTACT_STATUS_UPDATE = 14
        const val GROUP_MEMBER_UPDATE = 15
        const val CLEAR_CALL_LOGS = 16
        const val CANCEL_BUTTON_CLICKED = 17
        const val NEW_CONTACT_JOINED = 18
        const val GROUP_SYNC = 19
        /**
         * 20 is unused; NEW_MESSAGE_ADDED takes 21.
         */
        const val NEW_MESSAGE_ADDED = 21
        const val RESTORE_BACKUP = 22
        const val SELECTED = 23
        /**
         * 24 is unused as well.
         */
        const val CONVERSATION_MUTED = 25
        const val READ_UNREAD = 26
        const val CONVERSATION_PINNED_UNPINNED = 27
        const val PROFILE_PICTURE_UPDATE = 28
        const val CONTACT_NAME_UPDATE = 29
        const val CONVERSATION_NAME_UPDATE = 30
        const val CONVERSATION_ARCHIVED = 31
        const val CONVERSATION_UNARCHIVED = 32
        const val MESSAGE_DISAPPEARING_STATUS_UPDATE = 33
        const val CONVERSATION_CLEARED = 34
        const val MESSAGES_DISAPPEAR = 35
        const val GROUP_PERMISSION_UPDATE = 36
        const val CONVERSATION_MESSAGE_LIST_UPDATE = 37
        const val OLD_MESSAGE_RESTORED = 38
        const val CONVERSATION_MESSAGE_DELETED = 39
        const val NEW_CHANNEL_CONVERSATION_CREATED = 40

        //web de gelen offline messages işlemleri
        const val HIDE_CHAT = 41
        /**
         * From HIDE_CHAT at 41 through 56, the codes run without gaps.
         */
        const val UN_HIDE_CHAT = 42
        const val OFFLINE_WEB_ACTION_ARCHIVE = 43
        const val OFFLINE_WEB_ACTION_UNARCHIVE = 44
        const val OFFLINE_WEB_ACTION_CLEAR_CHAT = 45
        const val OFFLINE_WEB_ACTION_DELETE_CHAT = 46
        const val OFFLINE_WEB_ACTION_STAR_MESSAGES = 47
        const val OFFLINE_WEB_ACTION_UNSTAR_MESSAGES = 48
        const val OFFLINE_WEB_ACTION_DELETE_FOR_ME = 49
        const val CONVERSATIONS_RESTORING_COMPLETED = 50
        /**
         * Restore success and restore failure have separate codes, so a receiver can tell the
         * outcome from the code alone.
         */
        const val CONVERSATIONS_RESTORING_FAILED = 51
        const val REPLIED_MESSAGE_UPDATE = 52
        const val NEW_CHAT_BOT_CONVERSATION_CREATED = 53
        const val MESSAGE_MEDIA_PROGRESS_STATUS_CHANGED = 54
        const val MESSAGE_MEDIA_LOAD_COMPLETED = 55
        const val MESSAGE_MEDIA_DOWNLOAD_CANCELED = 56
    }
}
