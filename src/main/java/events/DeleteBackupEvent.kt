package events

/**
 * The outcome of deleting the chat backup from Drive, posted on the EventBus to the delete
 * account screen.
 */
sealed class DeleteBackupEvent {

    /** The backup is deleted; the account deletion may go on. */
    object Success : DeleteBackupEvent()
}
