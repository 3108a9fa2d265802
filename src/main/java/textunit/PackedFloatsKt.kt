/*
 * Packs the raw bits of two floats into one Long, dx high and dy low.
 */
package textunit

@Suppress("NOTHING_TO_INLINE")
internal inline fun pack(dx: Float, dy: Float): Long {
    val dxBits = dx.toRawBits().toLong()
    val dyBits = dy.toRawBits().toLong()
    // The mask removes the sign extension that toLong adds to negative dy bits, which would
    // otherwise overwrite dx.
    return (dxBits shl 32) or (dyBits and 0xFFFFFFFF)
}
