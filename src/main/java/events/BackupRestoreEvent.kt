package events

/**
 * An event of a chat backup or restore run, posted on the EventBus to the screens that follow the
 * run (the chat lists redraw when a restore has finished).
 */
sealed class BackupRestoreEvent {

    /** A run has started and is going on. */
    object InProgress : BackupRestoreEvent()

    /** A run is being prepared. */
    object Preparing : BackupRestoreEvent()

    /** A run could not start; [message] tells why. */
    data class Failure(val message: String) : BackupRestoreEvent()
}
