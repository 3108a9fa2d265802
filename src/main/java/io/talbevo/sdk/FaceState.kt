/*
 * Holds one detected face part with its coordinates, score and source input size.
 */
package io.talbevo.sdk

internal data class FaceState(

    val facePart: FacePart,

    val coordinates: Coordinates,

    val score: Float,

    val sourceInputSize: Double = 224.0)
