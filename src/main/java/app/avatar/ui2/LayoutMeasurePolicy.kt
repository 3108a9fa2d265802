/*
 * Measures and places children through constraintsSet, while reading two state holders so the pass
 * reruns when they change.
 */
package app.avatar.ui2

import N0.s0_2
import a2.o_2
import a2.w_2
import androidx.compose.ui.unit.Constraints
import w1.MeasurePolicy
import w1.MeasureResult
import w1.MeasureScope
import w1.Measurable

class LayoutMeasurePolicy(
    val headerHeight: s0_2<*>,
    private val constraintsSet: w_2,
    private val baseline: o_2,
    val lastHeightValue: s0_2<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states subscribes this measure pass to their changes
        headerHeight.value
        val measureResult =
            constraintsSet.f(constraints, layoutDirection, baseline, measurables)
        // Reading this value after measuring ties the same pass to a second state.
        lastHeightValue.value
        // The layout takes its size from the result of f and reports no alignment lines.
        return layout(
            measureResult.width,
            measureResult.height,
            emptyMap(),
        ) {
            // Placement is delegated to e on constraintsSet with the same measurables.
            with(constraintsSet) { e(measurables) }
        }
    }
}
