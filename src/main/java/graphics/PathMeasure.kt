/*
 * Measures a Compose Path set through setPath: its length and distance ranges.
 */
package graphics

import androidx.compose.ui.graphics.Path

interface PathMeasure {
    fun setPath(path: Path)
    fun getPosTan(startD: Float, stopD: Float, dst: Path): Boolean
    val length: Float
}
