package viewext

import android.view.View

/**
 * Binds a click action to this view: each tap passes the tapped view to [action].
 */
fun View.bind(action: (Any?) -> Any?) {
    setOnClickListener { action(it) }
}
