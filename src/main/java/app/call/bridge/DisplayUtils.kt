/*
 * Screen metric helpers that turn dp into pixels and read display size, status and action bar
 * heights, and the interactive state, all as plain ints or booleans. The parameterless helpers
 * reach their resources and system services through the application context, looking each service
 * up afresh on every call, while the bar-height helpers use the context they are given.
 */
package app.call.bridge

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.os.PowerManager
import android.util.TypedValue
import android.view.WindowManager
import app.log.Logger2.error
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R

object DisplayUtils {

@JvmStatic
var density = 1f

@JvmStatic
fun dpToPx(dp: Float): Int {
    val metrics = VelvilixApp.requireContext().resources.displayMetrics
    // The dp value is scaled by the display density and truncated toward zero, so 10.5 dp at
    // density 2.0 gives 21 px and 0.3 dp at density 1.0 gives 0.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
}

@JvmStatic
fun getScreenWidth(): Int {
    val displaySize = Point()
    val windowManager =
        VelvilixApp.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // getRealSize fills in the full display size, including system decorations. If defaultDisplay
    // is null, the Point stays at 0,0 and the method returns 0.
    windowManager.defaultDisplay?.getRealSize(displaySize)
    return displaySize.x
}

@JvmStatic
fun getScreenHeight(): Int {
    val displaySize = Point()
    val windowManager =
        VelvilixApp.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay?.getRealSize(displaySize)
    return displaySize.y
}


@JvmStatic
fun getStatusBarHeight(context: Context?): Int {
    context?.let {
        // The platform dimension is looked up by name, and an id of 0 means it was not found. In
        // that case, or with a null context, the result is the 24 dp fallback.
        val resourceId: Int = it.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return it.resources.getDimensionPixelSize(resourceId)
        }
    }
    return dpToPx(24f)
}

@Suppress("TooGenericExceptionCaught")
@JvmStatic
fun ContextWrapper.getActionBarSize(): Int {
    try {
        val tv = TypedValue()
        // With resolveRefs set to true, references are followed to the final value. A theme
        // without the attribute, or any exception during lookup, ends in a return of 0.
        if (this.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(
                tv.data,
                this.resources.displayMetrics
            )
        }
    } catch (e: Exception) {
        error(this.simpleTagName(), "actionBarSize ${e.localizedMessage}")
    }
    return 0
}

@JvmStatic
fun isScreenOn(): Boolean {
    val powerManager =
        VelvilixApp.requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isInteractive
}
}
