/*
 * Deletes the on-disk file of each attachment that has a path and is flagged deletable, skipping
 * attachments whose path is null.
 */
package app.media.attachment

import app.media5.deleteFileIfExists
import com.app.velvilix.conversation.main.ui.util.Attachment
import java.io.File

class AttachmentCleaner(private val attachments: ArrayList<Attachment>) {

    fun clean() {
        for (attachment in attachments) {
            val initialPath = attachment.path
            if (initialPath != null && attachment.isDeletable) {
                File(initialPath).deleteFileIfExists()
            }
        }
    }
}
