/*
 * Models a rectangle with four packed corner radii and gives it value semantics. Equality compares
 * edges with Float.compareTo and radii with CornerRadius.isSame, hashing folds every field with a
 * factor of 31, and toString picks the shortest form that still describes all four corners. Edges
 * and radii are stored as given, and width and height are computed on each read, so a right below
 * left gives a negative width.
 */
package app.graphics.shape

import hashing.HashUtils2
import hashing.LongHashHelper

/**
 * A rectangle with rounded corners; each corner radius is stored as a packed long.
 */
public class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeftRadius: Long,
    val topRightRadius: Long,
    val bottomRightRadius: Long,
    val bottomLeftRadius: Long
) {
    /**
     * The height of this rectangle.
     */
    val height: Float
        get() = bottom - top

    /**
     * The width of this rectangle.
     */
    val width: Float
        get() = right - left

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RoundRect) return false

        // Float.compareTo uses a total order, so two NaN edges count as equal and 0.0f differs
        // from -0.0f, unlike the == operator.
        return (
            left.compareTo(other.left) == 0 &&
                top.compareTo(other.top) == 0 &&
                right.compareTo(other.right) == 0 &&
                bottom.compareTo(other.bottom) == 0 &&
                CornerRadius.isSame(topLeftRadius, other.topLeftRadius) &&
                CornerRadius.isSame(topRightRadius, other.topRightRadius) &&
                CornerRadius.isSame(bottomRightRadius, other.bottomRightRadius) &&
                CornerRadius.isSame(bottomLeftRadius, other.bottomLeftRadius)
            )
    }

    /**
     * Starts from left's hash times 31 and folds in each later field in the same order that equals
     * checks them. Changing that order changes every hash value.
     */
    override fun hashCode(): Int {
        var result = left.hashCode() * 31
        result = HashUtils2.combine(result, top, 31)
        result = HashUtils2.combine(result, right, 31)
        result = HashUtils2.combine(result, bottom, 31)
        result = LongHashHelper.combine(result, 31, topLeftRadius)
        result = LongHashHelper.combine(result, 31, topRightRadius)
        result = LongHashHelper.combine(result, 31, bottomRightRadius)
        // The last radius is added rather than folded with 31, so it enters the hash with weight
        // one.
        return bottomLeftRadius.hashCode() + result
    }

    override fun toString(): String {
        val rect =
            "${FloatFormatter.format(left)}, " +
                "${FloatFormatter.format(top)}, " +
                "${FloatFormatter.format(right)}, " +
                "${FloatFormatter.format(bottom)}"

        val topLeft = topLeftRadius
        val topRight = topRightRadius
        val bottomRight = bottomRightRadius
        val bottomLeft = bottomLeftRadius

        // When all four corners match, the top-left radius alone describes the shape. For example,
        // x=4 and y=4 prints a single radius, while x=4 and y=2 prints separate x and y values.
        if (CornerRadius.isSame(topLeft, topRight) && CornerRadius.isSame(topRight, bottomRight) &&
            CornerRadius.isSame(bottomRight, bottomLeft)
        ) {
            val x = CornerRadius.getX(topLeft)
            val y = CornerRadius.getY(topLeft)
            if (x == y) {
                return "RoundRect(rect=$rect, radius=${FloatFormatter.format(x)})"
            }
            return "RoundRect(rect=$rect, x=${FloatFormatter.format(x)}, " +
                "y=${FloatFormatter.format(y)})"
        }

        return "RoundRect(rect=$rect, " +
            "topLeft=${CornerRadius.describe(topLeft)}, " +
            "topRight=${CornerRadius.describe(topRight)}, " +
            "bottomRight=${CornerRadius.describe(bottomRight)}, " +
            "bottomLeft=${CornerRadius.describe(bottomLeft)})"
    }

    companion object {
        init {
            // Builds a radius from the default radius's components; the result is not kept.
            val radius = CornerRadius.DEFAULT
            CornerRadiusFactory.create(CornerRadius.getX(radius), CornerRadius.getY(radius))
        }
    }
}
