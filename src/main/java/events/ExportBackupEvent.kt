package events

/**
 * An event of a chat backup export, posted to the backup settings screen. [error] is the text that
 * screen logs.
 */
sealed class ExportBackupEvent : BackupRestoreEvent() {

    data class Failed(val messageRes: Int, val error: String) : ExportBackupEvent()

    data class UploadFailed(val error: String) : ExportBackupEvent()

    /** The linked account is no longer valid. */
    data class ErrorEvent(val error: String) : ExportBackupEvent()

    object Cancelled : ExportBackupEvent()

    data class ErrorMessage(val message: String, val error: String) : ExportBackupEvent()
}
