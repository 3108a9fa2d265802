/*
 * Item body that ignores its item scope and runs the wrapped content. CardListContent uses it for
 * the header.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class HeaderItemContent(
    private val content: (Composer, Int) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val content = this.content
            // Changed flags of zero report nothing about inputs. A callee using the (changed and
            // 3) == 2 skip test, such as BackButtonContent, therefore does not skip.
            content(/* composer = */p2, /* changed = */0)
        }
    }
}
