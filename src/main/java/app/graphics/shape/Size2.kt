package app.graphics.shape

import kotlin.math.min

/**
 * Holds a 2D floating point size packed into a long.
 */
@kotlin.jvm.JvmInline
public value class Size2(
    val packedValue: Long
) {
    override fun toString(): String = sizeToString(packedValue)

    public companion object {

        /**
         * Check if two sizes are the same.
         *
         * @param a A size to compare
         * @param b Another size to compare
         */
        public fun isSameSize(a: Long, b: Long): Boolean = a == b

        /**
         * Width component, stored in the low 32 bits.
         */
        public fun getWidth(size: Long): Float {
            // 9205357640488583168L is the packed value of an unspecified size
            check(size != 9205357640488583168L) { "Size is unspecified" }
            return Float.fromBits((size and 0xFFFFFFFFL).toInt())
        }

        /**
         * The lesser of the absolute values of both components.
         */
        public fun getMinDimension(size: Long): Float {
            check(size != 9205357640488583168L) { "Size is unspecified" }
            // Masking off each half's sign bit takes absolute values, so packed (-3, 2) gives 2.
            return min(
                Float.fromBits((size shr 32 and 0x7FFFFFFFL).toInt()),
                Float.fromBits((size and 0x7FFFFFFFL).toInt())
            )
        }

        /**
         * Height component, stored in the high 32 bits.
         */
        public fun getHeight(size: Long): Float {
            check(size != 9205357640488583168L) { "Size is unspecified" }
            // Shifting moves the high half down, and toInt keeps only those 32 bits.
            return Float.fromBits((size shr 32).toInt())
        }

        /**
         * Whether this size is empty.
         *
         * Negative components are considered empty.
         */
        public fun isEmpty(size: Long): Boolean {
            check(size != 9205357640488583168L) { "Size is unspecified" }
            // The sign bits of both halves are turned into a mask that clears components before
            // the zero test.
            val t = size and ((((size and -0x7fffffff80000000L) ushr 31) * -1L).inv())
            // Each half is tested for zero on its own, so the size is empty whenever either half
            // is zero.
            return (t and 0xffffffffL) == 0L || (t ushr 32) == 0L
        }

        public fun sizeToString(size: Long): String =
            buildString {
                if (size != 9205357640488583168L) {
                    // The high-bits component is printed first, then the low-bits component.
                    append("Size(")
                        .append(FloatFormatter.format(getHeight(size))).append(", ")
                        .append(FloatFormatter.format(getWidth(size))).append(')')
                } else {
                    append("Size.Unspecified")
                }
            }
    }
}
