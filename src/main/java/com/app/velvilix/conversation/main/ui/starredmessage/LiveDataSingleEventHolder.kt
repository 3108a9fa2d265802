package com.app.velvilix.conversation.main.ui.starredmessage

/**
 * Wraps a value so only the first caller of getContentIfNotHandled receives it, letting a
 * re-delivered LiveData value be ignored.
 */
open class LiveDataSingleEventHolder<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Every call after the first returns null, even when the wrapped content is itself
        // non-null.
        return if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }
    }
}
