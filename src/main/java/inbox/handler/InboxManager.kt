package inbox.handler

import app.logging.Logger2

/**
 * @suppress
 */
internal object InboxManager {

    // The inbox module is optional; it is loaded by reflection and stays null when absent.
    val handler: InboxHandler? = try {
        // Catching Throwable means a missing class or a failed cast leaves handler null.
        Class.forName("com.moengage.inbox.core.internal.InboxHandlerImpl")
            .newInstance() as InboxHandler
    } catch (throwable: Throwable) {
        Logger2.logMessage(message = InboxHandlerMissingMessage)
        null
    }
}
