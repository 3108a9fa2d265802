/*
 * Single-method callback that ActionNotifier calls with no arguments for each notification.
 */
package action

fun interface ActionObserver {

    fun onAction()
}
