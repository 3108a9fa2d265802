package payout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

internal class WidthToDpMapper : (BoxWithConstraintsScope) -> Dp {
    override fun invoke(it: BoxWithConstraintsScope): Dp {
        // Takes 35% of the value from c(); for example 400 gives 140dp.
        val width = it.maxWidth.value * 0.35F
        return Dp(width)
    }
}
