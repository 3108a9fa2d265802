/*
 * Supplies a fixed log line, built only when invoked, announcing attachment to the SDK activity.
 */
package inapp

class AttachToActivityMessage(
    val viewHandler: InAppViewHandler
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_ViewHandler showInApp() : Will attach in-app to SDK activity."
    }
}
