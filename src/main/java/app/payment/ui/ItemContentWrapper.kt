/*
 * Adapts a content function that takes a composer and flags into a lazy item lambda, which either
 * skips its group or runs the content.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ItemContentWrapper(
    val content: (Composer, Int) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope, composer: Composer, changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The content always gets 0 as its change flags, not the caller's value.
            content(composer, 0)
        }
    }
}
