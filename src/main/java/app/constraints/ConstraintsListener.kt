package app.constraints

import androidx.work.impl.model.WorkSpec as RawInfo

/**
 * A listener that receives updates about the [workSpec].
 */
 interface ConstraintsListener {
    /**
     * Called with each distinct combined state for the tracked work spec.
     */
    fun onConstraintsChanged(workSpec: RawInfo, state: ConstraintsState)
}
