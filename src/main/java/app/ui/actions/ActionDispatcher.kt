/*
 * Single-argument callback that branches on kind. With kind 0 it sends the group media fragment's
 * activity back. With any other kind it treats target as a callback and passes it
 * GlideLoader.scope.fallbackValue(), unless the event is a CancellationException.
 */
package app.ui.actions

import com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia.GroupMediaFragment
import app.media5.GlideLoader
import java.util.concurrent.CancellationException

class ActionDispatcher(val target: Any, val kind: Int) : (Any?) -> Unit {
    
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // The activity is null once the fragment is detached, and in that case nothing
                // happens.
                val activity = (target as GroupMediaFragment).activity
                activity?.onBackPressed()
            }
            // forwards the value to the callback unless the throwable is a cancellation
            else -> {
                if (event !is CancellationException) {
                    val error = GlideLoader.scope.fallbackValue()
                    (target as (Any?) -> Unit).invoke(error)
                }
            }
        }
    }
}
