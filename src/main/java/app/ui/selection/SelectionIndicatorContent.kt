/*
 * Draws content in a box that fades and scales in when target equals current, and fades and scales
 * out otherwise. Each call compares the two items, picks durations and a delay, and runs two
 * animations keyed on that result. When a fade-out finishes, it calls an action built from target
 * and source.
 */
package app.ui.selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics

class SelectionIndicatorContent(
    target: SelectionItem,
    current: SelectionItem,
    options: ArrayList<SelectionItem>,
    source: SelectionHolder<SelectionItem>
) {

    private val target = target
    private val current = current
    private val options = options
    private val source = source

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Every timing, start value and end value below follows from this single equality check.
        val isSelected = this.target == this.current
        val alphaDuration: Int
        if (isSelected) {
            alphaDuration = 150
        } else {
            alphaDuration = 75
        }
        // No delay when the selected option is the only one in the list
        val durationPerStep: Int
        // For example, a selected item among three non-null options waits 75 ms before animating,
        // while a deselected item always starts at once.
        if (isSelected && options.filterNotNull().size != 1) {
            durationPerStep = 75
        } else {
            durationPerStep = 0
        }
        val alphaSpec = tween<Float>(
            durationMillis = alphaDuration,
            delayMillis = durationPerStep,
            easing = LinearEasing
        )
        val onAnimationFinished: () -> Unit = remember(target, source) {
            SelectionFinishedAction(target, source)
        }
        // The start value is the opposite of the end value, so the first composition animates.
        // Because remember has no key, later flips animate from the current value.
        val animAlpha = remember { Animatable(if (!isSelected) 1.0f else 0.0f) }
        // A flip of isSelected cancels this coroutine, so the finish action runs only after a
        // fade-out that completes.
        LaunchedEffect(isSelected) {
            animAlpha.animateTo(if (isSelected) 1.0f else 0.0f, alphaSpec)
            if (!isSelected) {
                onAnimationFinished()
            }
        }
        val scaleSpec = tween<Float>(
            durationMillis = alphaDuration,
            delayMillis = durationPerStep,
            easing = FastOutSlowInEasing
        )
        // A selected item grows from 0.8 to 1.0, and a deselected one shrinks back to 0.8.
        val animScale = remember { Animatable(if (isSelected) 0.8f else 1.0f) }
        LaunchedEffect(isSelected) {
            animScale.animateTo(if (isSelected) 1.0f else 0.8f, scaleSpec)
        }
        // graphicsLayer changes only how the box is drawn, so its layout size stays the same while
        // it animates.
        Box(
            modifier = Modifier
                .graphicsLayer(
                    scaleX = animScale.value,
                    scaleY = animScale.value,
                    alpha = animAlpha.value
                )
                .semantics(
                    mergeDescendants = false,
                    properties = remember(target) { SelectionItemSemantics(target) }
                ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            content()
        }
    }
}
