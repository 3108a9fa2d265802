/*
 * Wraps a Kotlin function as a LiveData Observer that receives each changed value.
 */
package com.app.velvilix.util.recorderview

import androidx.lifecycle.Observer

class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
