package payout

import androidx.compose.ui.unit.Dp

internal class WidthToDpMapper : (u0.n_2) -> Dp {
    override fun invoke(it: u0.n_2): Dp {
        // Takes 35% of the value from c(); for example 400 gives 140dp.
        val width = it.c() * 0.35F
        return Dp(width)
    }
}
