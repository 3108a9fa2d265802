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
) {
    fun area(): Double = area
}

/**
 * Decodes one grid cell's box (centre offsets in the cell, then width and height as fractions of
 * the input) into coordinates on the inputSize x inputSize model input.
 */
internal fun FloatArray.decode(row: Int, col: Int, gridWidth: Int, gridHeight: Int, inputSize: Double = 224.0): Coordinates {
    val centerX = (col + this[0]) / gridWidth * inputSize
    val centerY = (row + this[1]) / gridHeight * inputSize
    val width = this[2] * inputSize
    val height = this[3] * inputSize
    return Coordinates(
        xMin = centerX - width / 2, yMin = centerY - height / 2,
        xMax = centerX + width / 2, yMax = centerY + height / 2,
        width = width, height = height, area = width * height,
    )
}

internal fun FloatArray.decodeCoordinates(row: Int, col: Int, gridWidth: Int, gridHeight: Int): Coordinates =
    decode(row, col, gridWidth, gridHeight)
