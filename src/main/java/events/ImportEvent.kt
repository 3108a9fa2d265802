package events

/** The events of a backup import run, posted to the backup restore screen. */
sealed class ImportEvent : BackupRestoreEvent() {

    /** No backup was found to import. */
    object Empty : ImportEvent()

    /** The backup file is not a valid backup; [error] is logged. */
    data class FileError(val error: String) : ImportEvent()

    /** Reading the backup failed; [error] is logged. */
    data class ReadError(val error: String) : ImportEvent()

    /** A failure shown as a snackbar with [message]; [error] is logged. */
    data class Snackbar(val message: String, val error: String) : ImportEvent()

    /** A failure shown as a snackbar with the string [messageRes]; [error] is logged. */
    data class Message(val messageRes: Int, val error: String) : ImportEvent()

    /** The local backup was imported. */
    object Alert : ImportEvent()
}
