package app.cache4

import android.view.View
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Conversation

/**
 * The placeholder row (mode 5) kept at the top of the list while a backup import runs: its layout
 * shows a fixed "importing" text over a running progress bar, so the item itself is not read.
 */
internal class BackupImportNotificationViewHolder(view: View) : PayloadViewHolder<Conversation>(view) {

    override fun payloadChanged(change: Any, item: Conversation) {
    }
}
