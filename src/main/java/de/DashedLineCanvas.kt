/*
 * Draws one horizontal line along the top edge of the draw area, from x 0 to its full width, in
 * the given color and path effect, such as a dash pattern.
 */
package de

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class DashedLineCanvas(
    private val color: Color,
    private val pathEffect: PathEffect,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val startPoint: Offset = Offset(0f, 0F)
        val endPoint: Offset = Offset(drawScope.size.width, 0F)

        drawScope.drawLine(
            color = color,
            start = startPoint,
            end = endPoint,
            strokeWidth = 0F,
            pathEffect = pathEffect,
        )
    }
}
