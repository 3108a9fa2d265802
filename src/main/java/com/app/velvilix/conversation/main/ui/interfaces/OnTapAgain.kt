/*
 * Functional interface with one no-argument callback, so a lambda can implement it.
 */
package com.app.velvilix.conversation.main.ui.interfaces

fun interface OnTapAgain {
    fun onSecondTimeTap()
}
