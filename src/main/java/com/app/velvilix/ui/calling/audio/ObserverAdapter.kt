/*
 * Lets a CallStateObserver be registered as a lifecycle Observer by forwarding each changed value
 * to it. Equality and hash code follow the wrapped function, so two adapters around the same
 * observer compare equal and hash alike.
 */
package com.app.velvilix.ui.calling.audio

import androidx.lifecycle.Observer
import app.calling.ui.CallStateObserver
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: CallStateObserver) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
