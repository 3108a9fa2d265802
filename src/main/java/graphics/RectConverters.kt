/*
 * Converts rectangles between Compose geometry types and Android graphics types, copying the left,
 * top, right and bottom edges one to one.
 */
package graphics

import android.graphics.RectF
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.unit.IntRect

object RectConverters {
    /**
     * Integer edges copy exactly, with no rounding.
     */
    fun toAndroidRect(rect: IntRect) =
        android.graphics.Rect(
            /* left = */ rect.left,
            /* top = */ rect.top,
            /* right = */ rect.right,
            /* bottom = */ rect.bottom,
        )

    /**
     * Float edges are truncated toward zero by toInt, so 1.9 becomes 1 and -1.9 becomes -1; the
     * result is an android.graphics.Rect.
     */
    @Suppress("DEPRECATION")
    @Deprecated("")
    fun toIntRect(rect: ComposeRect) =
        android.graphics.Rect(
            /* left = */ rect.left.toInt(),
            /* top = */ rect.top.toInt(),
            /* right = */ rect.right.toInt(),
            /* bottom = */ rect.bottom.toInt(),
        )

    fun toAndroidRectF(rect: ComposeRect) =
        android.graphics.RectF(
            /* left = */ rect.left,
            /* top = */ rect.top,
            /* right = */ rect.right,
            /* bottom = */ rect.bottom,
        )

    /**
     * Float edges copy without change in either direction, so a round trip through toAndroidRectF
     * returns equal values.
     */
    fun toComposeRect(rect: RectF) =
        ComposeRect(
            /* left = */ rect.left,
            /* top = */ rect.top,
            /* right = */ rect.right,
            /* bottom = */ rect.bottom,
        )

}
