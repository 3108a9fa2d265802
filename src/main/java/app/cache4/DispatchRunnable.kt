package app.cache4

import androidx.appcompat.widget.AppCompatEditText
import app.keyboard.FeedbackPrompter

/**
 * Kind 0 invokes target as a no-argument function. Any other kind casts target to an edit text and
 * passes it to FeedbackPrompter.prompt.
 */
class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            else -> {
                val editText = target as AppCompatEditText
                FeedbackPrompter.prompt(editText)
            }
        }
    }
}
