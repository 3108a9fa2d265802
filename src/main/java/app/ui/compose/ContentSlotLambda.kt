package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State as StateHolder

/**
 * Wraps the caller's content so it is read from state at invocation time, not captured once.
 */
class ContentSlotLambda(
    private val content: StateHolder<(Composer, Int) -> Unit>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when the parameters are unchanged and the composer allows it
        if ((changed and 3 xor 2) != 0 || !composer.skipping) {
            // Reading content.value here picks up the latest slot lambda on every recomposition.
            content.value.invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
