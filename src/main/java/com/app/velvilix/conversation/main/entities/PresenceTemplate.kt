package com.app.velvilix.conversation.main.entities

import android.content.ContentValues

/**
 * A status message the user has set, stored in presence_templates (uuid, message, last_used) so the
 * most recently used ones are kept.
 */
class PresenceTemplate(val statusMessage: String) : AbstractEntity() {

    /** When the message was last used; the table keeps the newest rows by this column. */
    var lastUsed: Long = System.currentTimeMillis()

    init {
        uuid = java.util.UUID.randomUUID().toString()
    }

    override fun getContentValues(): ContentValues = ContentValues().apply {
        put(AbstractEntity.UUID, uuid)
        put("message", statusMessage)
        put("last_used", lastUsed)
    }
}
