package events

/**
 * The end state of a chat backup run, posted to the backup settings screen.
 */
sealed class BackupStatusEvent : BackupRestoreEvent() {

    data class Stopped(val messageRes: Int) : BackupStatusEvent()

    object Completed : BackupStatusEvent()

    object Done : BackupStatusEvent()
}
