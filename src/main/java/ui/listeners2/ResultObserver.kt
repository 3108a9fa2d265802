package ui.listeners2

import androidx.lifecycle.Observer
import io.talbevo.sdk.background.check.BackgroundCheckActivity
import io.talbevo.sdk.lookup.view.LookupFormFragment
import kotlin.jvm.internal.Lambda

/**
 * Forwards observed values to the lookup form or the background check screen,
 * chosen by [case].
 */
class ResultObserver(val func: Lambda<*>?, val case: Int) : Observer<Any?> {

    /**
     * Case 0 expects func to be a ControlValidator, and every other case expects an
     * ActivityCallback. A mismatch throws ClassCastException.
     */
    override fun onChanged(t: Any?) {
        when (case) {
            0 -> LookupFormFragment.observeValidation(func as ControlValidator, t)
            else -> BackgroundCheckActivity.onResult(func as BackgroundCheckActivity.ActivityCallback, t)
        }
    }

}
