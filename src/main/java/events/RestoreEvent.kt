package events

/** The events of a backup restore run. */
sealed class RestoreEvent : BackupRestoreEvent() {

    /** The restore has finished: the chat lists redraw with the restored chats. */
    object Completed : RestoreEvent()

    /** Backups were found; the user confirms with the string [messageRes] which to restore. */
    data class BackupList(val messageRes: Int, val backups: ArrayList<app.backup.BackupFile>) : RestoreEvent()

    /** The restore is done: [count] items were restored, and [importUserPrefs] the preferences too. */
    data class Done(val count: Int, val importUserPrefs: Boolean) : RestoreEvent()

    /** The restore was cancelled. */
    object Cancelled : RestoreEvent()
}
