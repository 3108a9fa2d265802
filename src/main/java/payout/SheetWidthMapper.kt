/*
 * Maps a BoxWithConstraints scope to 80% of its maxWidth, so 400dp becomes 320dp.
 */
package payout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

class SheetWidthMapper : (BoxWithConstraintsScope) -> Dp {
    override fun invoke(scope: BoxWithConstraintsScope): Dp {
        return scope.maxWidth * 0.8f
    }

}
