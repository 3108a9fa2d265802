/*
 * Builds, on invoke, a log line with the navigation action's string form appended.
 */
package richpush

import app.navigation.NavigationAction

internal class NavigationActionLogLambda(private val p: NavigationAction) : Function0<Any> {
    override fun invoke(): Any = "RichPush_5.1.2_DefaultActionUpdater updateNavigationAction() : Navigation Action: $p"
}
