/*
 * Function object that returns a constant log prefix naming setAlias().
 */
package app.instance

class AliasLogMessage : () -> String {
    override fun invoke(): String {
       return "Core_CoreController setAlias() : "
    }
}
