package app.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Lazy initializer for the watcher: resolves the first content child and registers the watcher as
 * its layout listener.
 */
class ContentRootProvider(
 private val activity: Activity,
 private val listenerHolder: KeyboardVisibilityWatcher
) : () -> View {

 override fun invoke(): View {
 // Throws if the content view is missing or has no child; call only after setContentView.
 val contentRoot = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

 // get the density of the device's screen used to get
 // visibility each time the layout changes
 val density = activity.resources.displayMetrics.density
 // Density must be set before the first layout callback, otherwise the dp division in the watcher
 // divides by zero.
 listenerHolder.density = density

 // listen for layout changes on contentView
 contentRoot.viewTreeObserver.addOnGlobalLayoutListener(listenerHolder)

 return contentRoot
 }
}
