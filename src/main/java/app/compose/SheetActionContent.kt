/*
 * Shows a SnackbarHost for the given state and emits nothing when the state is null.
 */
package app.compose

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class SheetActionContent(
    private val actionState: SnackbarHostState?
) {
    @Composable
    fun Content() {
        actionState?.let { SnackbarHost(hostState = it) }
    }
}
