/*
 * Fixed log message emitted when the inbox module's handler cannot be loaded.
 */
package inbox.handler

/**
 * @suppress
 */
internal object InboxHandlerMissingMessage : () -> String {

    override fun invoke(): String {
        return "Core_InboxManager loadInAppHandler() : Inbox Module not present "
    }
}
