package app.theme

import K0.l0_2
import K0.x_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.Composable

/**
 * The state and content are fixed at construction and reused on each composition.
 */
class ThemedContent(val state: x_2, val content: ComposableLambdaImpl) {
    @Composable
    operator fun invoke() {
        // The null argument leaves that slot at its default; only typography comes from here.
        l0_2.a(
            state,
            null,
            TextStyles.typography,
            content,
        )
    }
}
