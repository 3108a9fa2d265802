package app.compose.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import android.content.res.Resources

/**
 * Full opacity skips graphicsLayer, so no extra layer or clipping is added.
 */
internal fun applyAlpha(modifier: Modifier, percentValue: Float): Modifier =
    if (percentValue == 1f) modifier else modifier.graphicsLayer(alpha = percentValue, clip = true)

/**
 * Walks nested ContextWrapper bases until an Activity is found; null when none.
 */
internal fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.findActivity()
        else -> null
    }

internal fun Float.pxToDp(): Float = this / Resources.getSystem().displayMetrics.density

internal fun Float.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * Converts an sp value to pixels. A [fontScale] of at least 1 that is below the current
 * font scale replaces it; otherwise the current scaled density is used.
 */
internal fun Float.spToPx(fontScale: Float): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    val scaledDensity = displayMetrics.scaledDensity
    // Example: density 2, scaledDensity 3; fontScale 1.2 gives 2.4 per sp, while 0.8 or 2 keeps 3.
    val fontAdjust = if (fontScale >= 1f && fontScale < (scaledDensity / displayMetrics.density)) {
        fontScale * displayMetrics.density
    } else {
        scaledDensity
    }
    return this * fontAdjust
}
