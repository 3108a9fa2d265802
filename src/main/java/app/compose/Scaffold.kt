/*
 * Wraps the Material3 Scaffold and adds an optional header, drawn before the content inside the
 * body slot.
 */
package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold as MaterialScaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    showHeader: Boolean = false,
    header: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    MaterialScaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = { snackbarHost() },
    ) { padding ->
        PaddedContentSlot(
            showHeader,
            header,
            content
        ).Content(padding)
    }
}
