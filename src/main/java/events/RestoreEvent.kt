package events

/** The events of a backup restore run. */
sealed class RestoreEvent : BackupRestoreEvent() {

    /** The restore has finished: the chat lists redraw with the restored chats. */
    object Completed : RestoreEvent()
}
