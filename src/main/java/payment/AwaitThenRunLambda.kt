package payment

import coroutine.TaskScope
import screen.ScreenHost

/**
 * Dismisses the host before running the block, so the block runs after the screen closes.
 */
class AwaitThenRunLambda(
    private val signal: ScreenHost,
    private val block: () -> Unit
) {
    suspend operator fun TaskScope.invoke() {
        signal.dismiss()
        block()
    }
}
