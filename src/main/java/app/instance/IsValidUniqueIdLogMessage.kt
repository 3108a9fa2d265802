/*
 * Function object returning the log prefix used when unique-ID validation throws.
 */
package app.instance

class IsValidUniqueIdLogMessage(private val this_: MoECoreEvaluator) : () -> String {
    override fun invoke(): String {
        return "Core_MoECoreEvaluator isValidUniqueId() : "
    }
}
