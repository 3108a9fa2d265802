package app.call.bridge

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/**
 * Night-mode checks: the app's own (the context's configuration, where the theme setting is
 * applied) and the system's.
 */
object ThemeUtils {

    /** The context shows the night theme; false without a context. */
    @JvmStatic
    fun isNightModeEnabled(context: Context?): Boolean =
        context != null && isNight(context.resources.configuration)

    /** The system-wide dark theme is on, whatever the app's own setting. */
    @JvmStatic
    fun isSystemDarkMode(context: Context?): Boolean = isNight(Resources.getSystem().configuration)

    private fun isNight(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
