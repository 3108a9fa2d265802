/*
 * Each text change cancels the pending job and schedules the callback 250 ms later on the owner's
 * lifecycle scope, so a burst of edits delivers only its last text.
 */
package app.call.bridge

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Passes the text to [callback] once it has stayed unchanged for 250 ms. */
class DebouncedTextWatcher(
    lifecycleOwner: LifecycleOwner?,
    val callback: (String) -> Any?,
) : TextWatcher {
    
    var debounceJob: Job? = null
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    val scope = lifecycleOwner?.lifecycleScope
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        debounceJob?.cancel(null)
        // With no lifecycle owner the scope is null, so nothing is launched and the callback never
        // fires.
        debounceJob = scope?.launch { delay(250); callback(text) }
    }
}
