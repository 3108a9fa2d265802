/*
 * Adds a layout step to the stylus gesture handling of TapGestureNode. The child gets 10dp more
 * room on each side and 40dp more above and below. The node's own size stays within the incoming
 * constraints, so the child spills past it on every edge.
 */
package handwriting

import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

class PaddingMeasureNode(
    enabledCheck: () -> Boolean,
) : TapGestureNode(enabledCheck), LayoutModifierNode {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val vertical = 40.dp.roundToPx()
        val horizontal = 10.dp.roundToPx()
        // At density 2 the insets are 20px and 80px, so a max width of 300 becomes 340 for the
        // child; a 340px child reports 300 and is placed at x = -20.
        val placeable = measurable.measure(
            constraints
                .offset(
                    horizontal = horizontal * 2,
                    vertical = vertical * 2
                )
        )
        return layout(
            placeable.width - horizontal * 2,
            placeable.height - vertical * 2
        ) {
            val x = -horizontal
            val y = -vertical

            placeable.place(x, y)
        }
    }

}
