package payment

import coroutine.TaskScope
import screen.ScreenHost

/**
 * Dismisses the host when run in a task scope.
 */
class SignalLambda(private val ScreenHost: ScreenHost) {
    suspend operator fun TaskScope.invoke() { ScreenHost.dismiss() }
}
