/*
 * Describes a drawing-path abstraction. It offers absolute and relative move, line, quadratic and
 * cubic segment commands, closing, and boolean combination of two paths. Fill type is a raw Int,
 * and rects and rounded rects can be added with a winding direction. Several default members only
 * forward: clear to reset, quadToPoint and relativeQuadToPoint to the deprecated quad methods, and
 * the companion helper to addShape with counter-clockwise direction.
 */
package graphics

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect

interface Path2 {
    fun isClosed(): Boolean
    fun isEmpty(): Boolean
    fun op(path1: Path2, path2: Path2, operation: Int): Boolean
    /**
     * Arguments pass through unchanged and in the same order, destination before control point.
     */
    fun quadToPoint(toX: Float, toY: Float, controlX: Float, controlY: Float) =
        quadTo(toX, toY, controlX, controlY)

    fun getFillType(): Int
    fun setFillType(fillType: Int)
    fun moveTo(x: Float, y: Float)
    fun lineTo(x: Float, y: Float)
    fun relativeLineTo(x: Float, y: Float)
    fun relativeMoveTo(dx: Float, dy: Float)
    fun clear() = reset()
    fun reset()
    fun relativeQuadToPoint(dControlX: Float, dControlY: Float, dx: Float, dy: Float) =
        relativeQuadTo(dControlX, dControlY, dx, dy)

    @Deprecated("")
    fun relativeQuadTo(dControlX: Float, dControlY: Float, dx: Float, dy: Float)

    @Deprecated("")
    fun quadTo(toX: Float, toY: Float, controlX: Float, controlY: Float)
    fun cubicTo(
        toX: Float,
        toY: Float,
        controlX1: Float,
        controlY1: Float,
        controlX2: Float,
        controlY2: Float,
    )

    fun relativeCubicTo(
        dx3: Float,
        dy3: Float,
        dx1: Float,
        dy1: Float,
        dx2: Float,
        dy2: Float,
    )

    fun close()

    fun addShape(shape: RoundRect, direction: Direction)
    fun addRect(rect: Rect, direction: Direction)

    enum class Direction {
        CounterClockwise,
        Clockwise
    }

    companion object {
        fun addShapeCounterClockwise(
            path: Path2,
            shape: RoundRect,
        ) = path.addShape(shape, Direction.CounterClockwise)
    }
}
