/*
 * Styles the activity's status bar to match the current night-mode setting. It picks light or dark
 * status-bar icons and applies the uq_status_bar_color resource.
 */
package io.talbevo.sdk

import android.app.Activity
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

internal object StatusBarHelper {
    fun applyStatusBarStyle(activity: Activity) {
        val decorView = activity.window.decorView
        // Masks uiMode down to its night bits. If resources are null, the value is null, no branch
        // matches, and the status bar is left as it is.
        when (activity.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // In night mode the light-status-bar appearance is turned off, so the icons are
                // drawn light.
                ViewCompat.getWindowInsetsController(decorView)?.setAppearanceLightStatusBars(false)
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.uq_status_bar_color)
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                // Outside night mode, and also when the mode is undefined, dark icons are used.
                ViewCompat.getWindowInsetsController(decorView)?.setAppearanceLightStatusBars(true)
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.uq_status_bar_color)
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                ViewCompat.getWindowInsetsController(decorView)?.setAppearanceLightStatusBars(true)
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.uq_status_bar_color)
            }
        }
    }
}
