/*
 * Small float helpers: an approximate cube root, linear interpolation, and Int interpolation
 * rounded to the nearest value.
 */
package app.util2

fun cbrt(x: Float): Float {
    // bit-level initial estimate, refined by two Newton steps
    var y = Float.fromBits(((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    y -= (y - x / (y * y)) * 0.33333334f
    y -= (y - x / (y * y)) * 0.33333334f
    return y
}

fun lerp(a: Float, b: Float, t: Float): Float {
    return (1 - t) * a + t * b
}

fun lerpRounded(start: Int, fraction: Float, stop: Int): Int {
    // For start 10, stop 20 and fraction 0.25 this gives 10 + round(2.5) = 13, since Math.round
    // rounds halves up.
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}
