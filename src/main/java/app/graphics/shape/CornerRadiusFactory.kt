package app.graphics.shape

/**
 * Builds a packed corner radius from its x and y.
 */
object CornerRadiusFactory {
    fun create(x: Float, y: Float): Long = packOffset(x, y)
}
