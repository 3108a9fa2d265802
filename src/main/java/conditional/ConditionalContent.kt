package conditional

import androidx.compose.runtime.Composable

/**
 * Composes [content] only while [condition] holds.
 */
@Composable
fun ConditionalContent(condition: Boolean, content: @Composable () -> Unit) {
    if (condition) {
        content()
    }
}
