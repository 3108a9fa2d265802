/*
 * Supplies a fixed log line, joined from two literals, about adding primary container style during
 * view removal.
 */
package inapp

class RemovePrimaryContainerMessage(
    val viewHandler: InAppViewHandler
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_ViewHandler" +
                " removeViewFromHierarchy() : adding primary container style"
    }
}
