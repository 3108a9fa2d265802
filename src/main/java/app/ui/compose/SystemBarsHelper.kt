package app.ui.compose

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/** Window set-up that follows enableEdgeToEdge (BaseActivity.handleEdgeToEdge, Android 10 and later). */
object SystemBarsHelper {
    /** Drawn edge to edge, the navigation bar gets no contrast scrim over the content. */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun configureWindow(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
