package app.graphics.shape

/**
 * Builds a packed offset from its two components.
 */
object Offset {
    fun create(x: Float, y: Float): Long = packOffset(x, y)
}
