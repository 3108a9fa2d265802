/*
 * Constant log message for a blank unique ID, shared through one companion instance.
 */
package app.instance

class EmptyUniqueIdLogMessage : () -> String {
    override fun invoke(): String {
        return "Unique Id cannot be empty. Not Accepted"
    }

    companion object {
        val instance = EmptyUniqueIdLogMessage()
    }
}
