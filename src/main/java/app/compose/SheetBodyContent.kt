/*
 * Draws the body slot with the scaffold padding. When fillHeight is true, a full-size box is
 * emitted after it, so the indicator is drawn over the body, which stays in composition.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SheetBodyContent(
    private val contentSlot: @Composable (PaddingValues) -> Unit,
    private val fillHeight: Boolean
) {
    @Composable
    fun Content(innerPadding: PaddingValues) {
        contentSlot(innerPadding)

        // Progress indicator centered over the body
        if (fillHeight) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
