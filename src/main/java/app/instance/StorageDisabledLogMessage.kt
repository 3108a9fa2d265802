/*
 * Constant log message, shared through one companion instance, reporting that storage and network
 * calls are disabled.
 */
package app.instance

class StorageDisabledLogMessage : () -> String {
    override fun invoke(): String {
       return "Core_CoreInternalHelper " +
                "isStorageAndAPICallEnabled(): Storage and network calls are disabled."
    }
    companion object {
        val instance = StorageDisabledLogMessage()
    }
}
