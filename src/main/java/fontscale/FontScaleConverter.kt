package fontscale

import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Converts between sp and dp through a piecewise-linear table; fromSpValues[i] maps to
 * toDpValues[i], and both arrays must be sorted ascending for the binary search to work.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : ScaleConverter {

    init {
        // An empty table would leave no last point to extrapolate from, and unequal lengths would
        // let an index run past the shorter array.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun toSp(dp: Float): Float {
        return Interpolator.interpolate(
            xRef = toDpValues, // when we are converting to sp, we use the dp as the reference point.
            yRef = fromSpValues, // when we are converting to sp, we want the sp to be played to the parallel point relative to the dp
            x = dp
        )
    }

    override fun toDp(sp: Float): Float {
        return Interpolator.interpolate(
            xRef = fromSpValues, // when we are converting to dp, we use the sp as the reference point.
            yRef = toDpValues, // when we are converting to dp, we want the dp to be played to the parallel point relative to the sp
            x = sp
        )
    }

    object Interpolator {
        // Looks up |x| in xRef and interpolates linearly between the matching yRef values; below the
        // first point it interpolates from (0, 0), past the last point it scales by the last y/x ratio.
        fun interpolate(
            xRef: FloatArray,
            yRef: FloatArray,
            x: Float
        ): Float {
            // Despite the names, sign holds |x| and xAbs holds the sign of x; only the magnitude
            // is looked up, and the sign is put back at the end, so -12 maps to minus the result
            // for 12.
            val sign = x.absoluteValue
            val xAbs = x.sign
            val exactMatchIndex = xRef.binarySearch(sign)
            val convertedAbs = if (exactMatchIndex >= 0) {
                yRef[exactMatchIndex]
            } else {
                // binarySearch returns -(insertionPoint + 1) on a miss, so this recovers the index
                // of the first larger entry.
                val insertionPoint = -(exactMatchIndex + 1)
                val leftIndex = insertionPoint - 1

                // Past the last point the result keeps the last y/x ratio; e.g. a last pair (100,
                // 130) maps 200 to 260.
                if (leftIndex >= xRef.size - 1) {
                    // A last x of zero would divide by zero, so the slope falls back to 0.
                    val slope = if (xRef[xRef.size - 1] == 0f) {
                        0f
                    } else {
                        yRef[xRef.size - 1] / xRef[xRef.size - 1]
                    }
                    slope * sign
                } else {
                    // Below the first point the segment starts at (0, 0), so 0 always maps to 0.
                    val (leftX, rightX) = if (leftIndex == -1) 0f to xRef[0] else xRef[leftIndex] to xRef[insertionPoint]
                    val (leftY, rightY) = if (leftIndex == -1) 0f to yRef[0] else yRef[leftIndex] to yRef[insertionPoint]

                    // Equal neighbours would divide by zero, so the left y is used instead.
                    val alpha = if (rightX != leftX) {
                        (sign - leftX) / (rightX - leftX)
                    } else {
                        0f
                    }

                    // Clamping keeps the result on the segment even with unsorted or duplicate
                    // entries.
                    val clampedAlpha = max(0f, min(1f, alpha))
                    leftY + clampedAlpha * (rightY - leftY)
                }
            }
            return convertedAbs * xAbs
        }
    }

    override fun equals(other: Any?): Boolean {
        // If the same exact instance, return true
        if (this === other) {
            return true
        }
        // If the other is not the same class, return false
        if (other == null || other !is FontScaleConverter) {
            return false
        }
        // Equal only when both arrays have the same content
        return this.fromSpValues.contentEquals(other.fromSpValues) && this.toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        // Uses the same content-based arrays as equals, so equal converters hash alike.
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override
        // Use a string representation of the content of the arrays
    fun toString(): String =
            "FontScaleConverter{" +
                    "fromSpValues=${fromSpValues.contentToString()}" +
                    ", toDpValues=${toDpValues.contentToString()}" +
                    "}"
}
