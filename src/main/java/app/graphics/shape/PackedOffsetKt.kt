package app.graphics.shape

/**
 * Packs [x] into the high and [y] into the low 32 bits of a long.
 */
@Suppress("RedundantVisibilityModifier")
public fun packOffset(
    x: Float,
    y: Float
): Long {
    val xBits = x.toRawBits().toLong()
    val yBits = y.toRawBits().toLong()
    // Sign extension in toLong sets the upper bits for negative raw y bits, so they are masked off
    // to keep x intact.
    return (xBits shl 32) or (yBits and 0xFFFFFFFFL)
}

/**
 * Returns the packed point at half of each component of a packed size.
 */
fun getCenter(size: Long): Long =
    if (size != 9205357640488583168L) {
        // The high-bits component is passed first, so a size of 100 high and 40 low centers at
        // (50, 20).
        Offset.create(Size2.getHeight(size) / 2.0f, Size2.getWidth(size) / 2.0f)
    } else {
        error("Size is unspecified")
    }
