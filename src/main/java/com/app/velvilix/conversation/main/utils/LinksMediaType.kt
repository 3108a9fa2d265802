/*
 * Kinds of media a chat link is classed as, with NO_MEDIA for everything else.
 */
package com.app.velvilix.conversation.main.utils

enum class LinksMediaType {
    JOIN_GROUP_VIA_LINK,
    JOIN_CHANNEL_VIA_LINK,
    YOUTUBE,
    NO_MEDIA
}
