/*
 * Holds one thumbnail bitmap with its index, offset, size and scale.
 */
package trimmer.touch

import android.graphics.Bitmap

class ThumbnailFrame {
    var index = 0
    lateinit var bitmap: Bitmap
    var offsetX = 0f
    var offsetY = 0f
    var width = 0
    var height = 0
    var scale = 0f
}
