/*
 * Provides a shared rectangle Shape whose outline starts at the origin and covers the full given
 * size, ignoring layout direction and density.
 */
package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal object ShapeTokens {
    /**
     * Created once on first access to the object and shared by all callers.
     */
    val rectangleShape: Shape = RectangleShape()

    class RectangleShape : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density,
        ) = Outline.Rectangle(
            rect = Rect(
                offset = Offset.Zero,
                size = size,
            )
        )

        override fun toString(): String = "RectangleShape"
    }
}
