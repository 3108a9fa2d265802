package app.graphics.shape

/**
 * A corner radius packed into a long: x in the high 32 bits, y in the low 32 bits.
 */
object CornerRadius {
    const val DEFAULT: Long = 0L

    fun isSame(a: Long, b: Long): Boolean = a == b

    fun getX(radius: Long): Float = Float.fromBits((radius shr 32).toInt())

    fun getY(radius: Long): Float = Float.fromBits((radius and 0xFFFFFFFFL).toInt())

    fun describe(radius: Long): String {
        val x = getX(radius)
        val y = getY(radius)
        return if (x == y) {
            "CornerRadius.circular(${FloatFormatter.format(x)})"
        } else {
            "CornerRadius.elliptical(${FloatFormatter.format(x)}, ${FloatFormatter.format(y)})"
        }
    }
}
