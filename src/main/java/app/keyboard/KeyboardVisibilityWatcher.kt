/*
 * Reports keyboard visibility by comparing the root view's height with the window's visible frame
 * on each global layout, and calls its listener on the first result and on every change.
 * attachListener creates a separate watcher for each listener, stores it in listenerMap and forces
 * its lazy root, which registers that watcher. removeListener and clearListeners undo that
 * registration.
 */
package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

class KeyboardVisibilityWatcher(act: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
 private var lastVisible: Boolean? = null
 var density = act.resources.displayMetrics.density
 private var listener: VisibilityChangeListener? = null

 // content root view, resolved on first access; this also registers the layout listener
 private val rootViewLazy = lazy(ContentRootProvider(act, this))

 val listenerMap = HashMap<VisibilityChangeListener, KeyboardVisibilityWatcher>()

 fun attachListener(activity: FragmentActivity?, listener: VisibilityChangeListener) {
 // Attaching the same listener again first drops its old watcher, so duplicates never stay
 // registered.
 removeListener(listener)
 if (activity != null) {
 listenerMap[listener] = KeyboardVisibilityWatcher(activity).also {
 it.listener = listener
 it.rootViewLazy.value
 }
 }
 this.listener = listener
 }

 fun clearListeners() {
 for (listener in listenerMap.keys) {
 val watcher = listenerMap[listener]
 if (watcher != null) {
 watcher.listener = null
 watcher.rootViewLazy.value.viewTreeObserver.removeOnGlobalLayoutListener(watcher)
 }
 }
 listenerMap.clear()
 }

 fun removeListener(listener: VisibilityChangeListener) {
 if (listenerMap.containsKey(listener)) {
 val watcher = listenerMap[listener]
 if (watcher != null) {
 watcher.listener = null
 watcher.rootViewLazy.value.viewTreeObserver.removeOnGlobalLayoutListener(watcher)
 }
 listenerMap.remove(listener)
 }
 }

 override fun onGlobalLayout() {
 val r = Rect()

 rootViewLazy.value.getWindowVisibleDisplayFrame(r)

 // For example, a 2400 px root, a 1300 px tall frame and density 3 give about 367 dp, which is
 // above 200, so the keyboard counts as visible.
 val heightDiff = rootViewLazy.value.rootView.height - (r.bottom - r.top)

 val dp = heightDiff / density

 val isVisible = dp > 200

 if (lastVisible == null || lastVisible != isVisible) {
 lastVisible = isVisible
 listener?.onVisibilityChanged(isVisible)
 }
 }

 fun interface VisibilityChangeListener {
 fun onVisibilityChanged(visible: Boolean)
 }
}
