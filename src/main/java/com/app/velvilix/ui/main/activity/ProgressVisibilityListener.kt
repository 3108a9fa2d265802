package com.app.velvilix.ui.main.activity

import androidx.fragment.app.s_2
import app.util4.ignoreStringCompanion

interface ProgressVisibilityListener {
    fun setProgressVisibility(show: Int, fragment: s_2, tag: String )
}

/**
 * Overload that passes an empty tag, so callers with no tag need not supply one.
 */
fun ProgressVisibilityListener.setProgressVisibility(show: Int, fragment: s_2) {
    String.ignoreStringCompanion()
    setProgressVisibility(show, fragment, "")
}
