package app.call.bridge

/**
 * Data held for the chat screen that opens next. Opening a contact's dialog (ContactUtil) resets
 * the initial message suggestion; what the flag selects is not in the tree, so the setter is
 * native like the tree's other bodies it does not hold.
 */
object PendingDataUtil {

    @JvmStatic
    external fun setInitialMessageSuggestion(message: String, flag: Boolean)
}
