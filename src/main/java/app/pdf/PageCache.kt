package app.pdf

import android.graphics.Bitmap
import java.util.LinkedList

/**
 * A cache for page bitmaps
 */
class PageCache {
    /**
     * Bitmap cache
     */
    val bitmaps = HashMap<Int, Bitmap>()

    /**
     * A LinkedList, so indices can be added or removed at either end cheaply.
     */
    val pageOrder = LinkedList<Int>()

    var cacheSize = 0
}
