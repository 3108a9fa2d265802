/*
 * Gives a sheet height of 65% of the available maximum; an 800dp maxHeight yields 520dp.
 */
package app.amount.sheet

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function1

class SheetHeightFraction : Function1<BoxWithConstraintsScope, Dp> {

    override fun invoke(scope: BoxWithConstraintsScope): Dp {
        return scope.maxHeight * .65f
    }

}
