package app.util5

import android.content.Context
import android.view.View

/**
 * Layout-direction checks for views that align text by the locale.
 */
object LocaleUtils {
    @JvmStatic
    fun isRtl(context: Context): Boolean {
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}
