package events

/** The progress events of a backup upload, posted to the backup restore screen. */
sealed class BackupEvent : BackupRestoreEvent() {

    /** An upload is in progress; [text] is the backup location shown on the screen. */
    data class Status(val text: String) : BackupEvent()
}
