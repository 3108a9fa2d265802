package app.call.bridge

/**
 * Data held for the chat screen that opens next. Opening a contact's dialog (ContactUtil) resets
 * the initial message suggestion; the suggestion and its flag are kept here until that screen
 * reads them (no reader is in the tree).
 */
object PendingDataUtil {

    private var initialMessageSuggestion = ""

    private var initialMessageSuggestionFlag = false

    @JvmStatic
    fun setInitialMessageSuggestion(message: String, flag: Boolean) {
        initialMessageSuggestion = message
        initialMessageSuggestionFlag = flag
    }
}
