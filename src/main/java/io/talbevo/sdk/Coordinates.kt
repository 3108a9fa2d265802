package io.talbevo.sdk

/**
 * Coordinates of the bounding box
 * @param xMin The minimum X coordinate.
 * @param yMin The minimum Y coordinate.
 * @param xMax The maximum X coordinate.
 * @param yMax The maximum Y coordinate.
 * @param width The width of the bounding box.
 * @param height The height of the bounding box.
 * @param area The area of the bounding box.
 */
data class Coordinates(
    val xMin: Double,
    val yMin: Double,
    val xMax: Double,
    val yMax: Double,
    val width: Double,
    val height: Double,
    val area: Double
)
