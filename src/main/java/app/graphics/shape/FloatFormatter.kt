package app.graphics.shape

/**
 * Formats a float for toString output with one decimal digit.
 */
object FloatFormatter {
    fun format(value: Float): String {
        if (value.isNaN() || value.isInfinite()) return value.toString()
        return (Math.round(value * 10f) / 10f).toString()
    }
}
