/*
 * Gives a sheet height of 65% of the available maximum height; for example, 800.dp becomes 520.dp.
 */
package app.amount.sheet

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

class SheetHeightMapper : (BoxWithConstraintsScope) -> Dp {
    override fun invoke(it: BoxWithConstraintsScope): Dp {
        return Dp(it.maxHeight.value * 0.65F)
    }

}
