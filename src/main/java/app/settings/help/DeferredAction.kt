/*
 * Lets a fixed set of small actions be posted as a Runnable, with kind choosing both the action
 * and the cast applied to target.
 */
package app.settings.help

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.app.velvilix.ui.settings.fragment.help.HelpSettingsFragment
import worker.PendingWork

// Runs one of several small deferred actions on the target, chosen by kind.
class DeferredAction(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // A target of the wrong type for its kind throws ClassCastException when run; any kind
        // other than 0 or 1 treats target as an EditText.
        when (kind) {
            0 -> (target as HelpSettingsFragment).clickEnabled = true
            1 -> PendingWork.runPending(target as PendingWork)
            else -> {
                val v = target as EditText
                v.requestFocus()
                (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(v, 0)
            }
        }
    }
}
