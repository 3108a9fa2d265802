/*
 * Adapts a plain Kotlin function into a lifecycle Observer, passing each emitted value straight to
 * that function.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ScheduledMessagesObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposing the wrapped function lets equality compare observers by the function they wrap.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function, so wrappers that are equal under equals also share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
