/*
 * Coordinates and score of a detected face, with the input size they refer to.
 */
package io.talbevo.sdk

data class FaceDetection(
    val coordinates: Coordinates,
    val score: Float,
    val sourceInputSize: Double = 224.0,
)
