/*
 * Makes a modifier clickable with no visual indication. It keeps one MutableInteractionSource per
 * call site across recompositions by storing it in the composer's remembered slot. The click is
 * forwarded through VoidCallbackAdapter.
 */
package app.compose.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composed modifier factory: remembers an interaction source and makes the element clickable without indication.
 */
class ClickableComposed(private val onClick: () -> Unit) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        i: Int,
    ): Modifier {
        composer.startReplaceGroup(-2047509207)
        composer.startReplaceGroup(-588813741)
        var interactionSource = composer.rememberedValue()
        // Composer.Empty means the slot was never filled, so the source is created and stored once
        // and reused by later compositions.
        if (interactionSource == Composer.Companion.Empty) {
            val inner = MutableInteractionSource()
            composer.updateRememberedValue(inner)
            interactionSource = inner
        }
        // Groups must close in the reverse order they were opened, or the composition's group
        // structure breaks.
        composer.endReplaceGroup()
        val clickable = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = VoidCallbackAdapter(onClick)
        )
        composer.endReplaceGroup()
        return clickable
    }
}
