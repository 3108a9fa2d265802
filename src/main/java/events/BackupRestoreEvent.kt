package events

/**
 * An event of a chat backup or restore run, posted on the EventBus to the screens that follow the
 * run (the chat lists redraw when a restore has finished).
 */
sealed class BackupRestoreEvent
