package payout

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.runtime.MutableState

class ConstraintMeasurePolicy(
    private val dimensionsState: MutableState<*>,
    private val constraintSet: a2.w_2,
    private val constraintOptions: a2.o_2,
    private val layoutTrigger: MutableState<*>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read only so that a change to this state triggers measuring again.
        dimensionsState.value
        val layoutDirection = this.layoutDirection
        // Both sizes come back packed into one Long.
        val f = constraintSet.f(constraints, layoutDirection, constraintOptions, measurables)
        // Width is packed into the high 32 bits, height into the low 32 bits.
        val width = (f shr 32).toInt()
        // The mask keeps the low 32 bits; for example 0x0000006400000032 gives width 100 and
        // height 50.
        val height = (f and 0xFFFFFFFF).toInt()
        // Another read done only to subscribe, so changes to this state also lead to a new layout.
        layoutTrigger.value
        return layout(width, height, emptyMap(), PlacementBlock(constraintSet, measurables))
    }

    class PlacementBlock(
        private val constraintSet: a2.w_2,
        private val measurables: List<Measurable>
    ) : (Placeable.PlacementScope) -> Unit {
        override fun invoke(scope: Placeable.PlacementScope) {
            // Placement is left to the constraint set, which uses the sizes from the measure pass.
            constraintSet.e(scope, measurables)
        }
    }
}
