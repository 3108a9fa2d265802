package com.app.velvilix.conversation.main.ui.contactdetails.adapter

// Types of Item we can show in Adapter
enum class MediaType {
    /**
     * Each value names one kind of row or item the adapter can show.
     */
    MEDIA,
    LINKS,
    DOCUMENTS,
    COMMON_GROUP,
    HEADER,
    GROUP_MEMBERS,
    GROUP_MEMBERS_PARTICIPANTS,
    GROUP_MEMBERS_COUNT,
    GROUP_ADMIN,
    GROUP_MEMBERS_FOR_CALL
}
