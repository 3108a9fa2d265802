/*
 * Defines a listener that shows or hides progress for an activity; the extension forwards tagless
 * calls, passing an empty tag.
 */
package com.app.velvilix.ui.main.activity

import androidx.fragment.app.FragmentActivity
import app.util4.ignoreStringCompanion

interface ProgressVisibilityListener {
    fun setProgressVisibility(show: Int, fragment: FragmentActivity, tag: String )
}

fun ProgressVisibilityListener.setProgressVisibility(show: Int, fragment: FragmentActivity) {
    String.ignoreStringCompanion()
    setProgressVisibility(show, fragment, "")
}
