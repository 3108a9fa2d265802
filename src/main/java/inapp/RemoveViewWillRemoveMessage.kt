/*
 * Supplies a fixed log line saying the view is about to be removed.
 */
package inapp

class RemoveViewWillRemoveMessage(
    val viewHandler: InAppViewHandler
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_ViewHandler removeViewFromHierarchy() : will remove view"
    }
}
