package app.amount.sheet

import app.text2.BoxScopeInfo
import androidx.compose.ui.unit.Dp

class SheetHeightMapper : (BoxScopeInfo) -> Dp {
    override fun invoke(it: BoxScopeInfo): Dp {
        // Takes 65% of the box's maximum height. For example, a max height of 800 gives Dp(520).
        return Dp(it.getMaxHeight() * 0.65F)
    }

}
