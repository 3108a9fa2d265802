/*
 * Emits the header only when showHeader is true, then the content with the given padding, without
 * any wrapping container.
 */
package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class PaddedContentSlot(
    private val showHeader: Boolean,
    private val header: (@Composable () -> Unit),
    private val content: @Composable (PaddingValues) -> Unit
) {
    @Composable
    fun Content(padding: PaddingValues) {
        if(showHeader) header()
        content(padding)
    }
}
