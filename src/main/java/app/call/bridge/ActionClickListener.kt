/*
 * Wraps one untyped target so a single listener class serves either a plain view callback or the
 * debugger activity. The target is cast by kind only at click time, so a target that does not
 * match its kind throws ClassCastException on the first click.
 */
package app.call.bridge

import android.view.View
import com.moengage.sdk.debugger.MoEDebuggerActivity

// Kind 0 forwards the click to a callback; any other kind runs the debugger screen action
class ActionClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as (View) -> Unit).invoke(view)
            }
            else -> {
                val activity = target as MoEDebuggerActivity
                // A null view model throws the same exception a lateinit property would throw when
                // read before it is set.
                val viewModel = activity.H
                    ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                viewModel.l.e.e(xs.b_2(viewModel, activity.F))
                val string = activity.resources.getString(2132084813)
                activity.n1(string, us.c_2.TOAST)
            }
        }
    }
}
