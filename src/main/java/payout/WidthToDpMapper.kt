package payout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

internal class WidthToDpMapper : (BoxWithConstraintsScope) -> Dp {
    override fun invoke(it: BoxWithConstraintsScope): Dp {
        // Takes 35% of the maximum width; for example 400dp gives 140dp.
        val width = it.maxWidth.value * 0.35F
        return Dp(width)
    }
}
