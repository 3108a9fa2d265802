package app.media5

import android.view.View
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Holder for a View-bound CoroutineScope that cancels its coroutines
 * when the View is detached from the window.
 *
 * coroutinesScope's lifecycle is bound to the View's attached state.
 *
 */
internal class ViewScopeHolder : CoroutineScope, View.OnAttachStateChangeListener {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; work runs on the main
     * thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        // Once cancelled the scope cannot be reused; clearing the tag lets a new holder be created
        // on reattach.
        coroutineContext.cancel()
        v.setTag(
            R.id.viewAttachListener,
            null
        )
    }
}
