/*
 * Gives the sheet 60% of the available width; for example, a 400.dp maxWidth yields 240.dp.
 */
package app.account.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

internal object WidthFraction : (BoxWithConstraintsScope) -> Dp {
    override fun invoke(it: BoxWithConstraintsScope): Dp {
        return it.maxWidth * 0.6f
    }
}
