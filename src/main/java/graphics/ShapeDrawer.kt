/*
 * Fills a Compose Outline with a solid color inside a DrawScope, choosing a draw call per outline
 * kind. Rectangles use drawRect, and rounded rects whose corners all share one radius use
 * drawRoundRect. Rounded rects with differing corners, and generic outlines, are filled as a path.
 */
package graphics

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

object ShapeDrawer {
    fun drawShape(drawScope: DrawScope, outline: Outline, color: Color): Unit = with(drawScope) {
        // Every branch fills; no stroke is ever drawn.
        val style = Fill

        if (outline is Outline.Rectangle) {
            drawRect(
                color = color,
                topLeft = Offset(
                    x = outline.rect.left,
                    y = outline.rect.top
                ),
                size = Size(outline.rect.width, outline.rect.height),
                alpha = 1f,
                style = style,
            )
        } else {
            val path: Path = when (outline) {
                is Outline.Rounded -> {
                    val roundRect = outline.roundRect
                    // A path is built only when the corners differ; a simple round rect has one
                    // equal x and y radius on all four corners, so drawRoundRect can represent it.
                    val roundRectPath = if (roundRect.isSimple) null else Path().apply { addRoundRect(roundRect) }

                    if (roundRectPath == null) {
                        // Any corner would serve since all are equal; for example radius 8 on
                        // every corner gives CornerRadius(8, 8).
                        val radius = roundRect.bottomLeftCornerRadius.x

                        // Returning here leaves drawShape directly, so the path draw below is
                        // skipped for simple round rects.
                        return drawRoundRect(
                            color = color,
                            topLeft = Offset(
                                x = roundRect.left,
                                y = roundRect.top
                            ),
                            size = Size(
                                width = roundRect.width,
                                height = roundRect.height
                            ),
                            cornerRadius = CornerRadius(
                                x = radius,
                                y = radius
                            ),
                            style = style,
                        )
                    }

                    roundRectPath
                }
                is Outline.Generic -> outline.path
                is Outline.Rectangle -> return // drawn above
            }

            drawPath(
                path = path,
                color = color,
                style = style,
            )
        }
    }
}
