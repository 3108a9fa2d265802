/*
 * Function object returning a constant log prefix naming setUserAttribute().
 */
package app.instance

class UserAttributeLogMessage : () -> String {
    override fun invoke(): String {
       return "Core_CoreController setUserAttribute() : "
    }
}
