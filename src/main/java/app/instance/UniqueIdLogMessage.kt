/*
 * Function object returning a constant log prefix naming setUniqueId().
 */
package app.instance

class UniqueIdLogMessage : () -> String {
    override fun invoke(): String {
        return "Core_CoreController setUniqueId() : "
    }
}
