/*
 * Stores presence templates in the presence_templates table of a writable database opened when the
 * object is first used. Each insert removes rows with the same message, trims the table to the 9
 * most recently used rows, then adds the new row, leaving at most 10.
 */
package com.app.velvilix.conversation.main.persistance

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.PresenceTemplate

object PresenceTemplateDataBaseManager {
    private val dbBackend = DatabaseBackend.getInstance(VelvilixApp.getInstance().applicationContext)
    private val db = dbBackend.writableDatabase
    fun insertPresenceTemplate(template: PresenceTemplate) {
        // Deleting rows with the same message first means that reusing a message replaces its row
        // instead of duplicating it.
        db.delete("presence_templates", "message=?", arrayOf(template.statusMessage))
        // Keep only the most recently used templates
        db.delete(
            "presence_templates",
            "uuid not in (select uuid from presence_templates order by last_used desc limit 9)",
            null
        )
        db.insert(
            "presence_templates",
            null,
            template.getContentValues()
        )
    }
}
