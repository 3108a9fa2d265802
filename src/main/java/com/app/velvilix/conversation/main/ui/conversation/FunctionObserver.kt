/*
 * Adapts a plain lambda into a LiveData Observer that forwards each value.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
  override fun onChanged(value: Any?) = function(value)
}
