/*
 * Forwards drawable invalidations to the navigation view so it redraws. Scheduling requests are
 * ignored, so runnables passed to scheduleDrawable are never run here.
 */
package navbar.listeners

import android.graphics.drawable.Drawable
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView

//invoked when drawable needs to be redrawn
 class NavDrawableCallback(private val navigationView: CustomNavigationView) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        navigationView.invalidate()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // no-op
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        // no-op
    }
}
