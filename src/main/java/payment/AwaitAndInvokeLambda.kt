package payment

import coroutine.TaskScope
import screen.ScreenHost

/**
 * Dismisses the host first, then calls the confirm callback.
 */
class AwaitAndInvokeLambda(
    private val ScreenHost: ScreenHost,
    private val onConfirm: () -> Unit
) {
    suspend operator fun TaskScope.invoke() {
        ScreenHost.dismiss()
        onConfirm()
    }
}
