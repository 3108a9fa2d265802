package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.lifecycle.Observer

/**
 * Observer that forwards every changed value to [function].
 * */

class StarredMessagesObserver<T : Any?>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * Null values are forwarded as they are when T is nullable.
     */
    override fun onChanged(value: T) = function(value)
}
