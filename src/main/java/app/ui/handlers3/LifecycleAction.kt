/*
 * caseIndex 0 cancels the owner view's pending emoji-variations job, if there is one, and returns
 * Unit. Any other index returns a fixed log prefix string.
 */
package app.ui.handlers3

import lifecycle.AppLifecycleObserver

class LifecycleAction(private val owner: Any, private val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                (owner as VideoAttributionView).fetchEmojiVariationsJob?.cancel(true)
            }
            else -> {
                // Throws ClassCastException if owner is not an AppLifecycleObserver.
                owner as AppLifecycleObserver
                return "Core_ApplicationLifecycleHandler onAppOpen() : "
            }
        }
        return Unit
    }
}
