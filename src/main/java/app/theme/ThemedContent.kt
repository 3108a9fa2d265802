/*
 * Wraps composable content in MaterialTheme with the given color scheme and the shared typography,
 * applied when the instance is invoked.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class ThemedContent(val state: ColorScheme, val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        MaterialTheme(
            state,
            typography = TextStyles.typography,
            content = content,
        )
    }
}
