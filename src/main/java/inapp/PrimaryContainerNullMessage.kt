/*
 * Supplies a fixed log line, joined from two literals, reporting that the native in-app primary
 * container was null.
 */
package inapp

class PrimaryContainerNullMessage(
        val viewHandler: InAppViewHandler
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_ViewHandler" +
                " removeViewFromHierarchy() : primary container for native InApp can't be null"
    }
}
