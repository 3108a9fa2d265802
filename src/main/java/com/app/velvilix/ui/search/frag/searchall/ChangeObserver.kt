/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash follow that
 * function, so two wrappers of one function count as the same observer.
 */
package com.app.velvilix.ui.search.frag.searchall

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ChangeObserver(@JvmField val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Any observer that also exposes a function delegate matches when the delegates are equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
