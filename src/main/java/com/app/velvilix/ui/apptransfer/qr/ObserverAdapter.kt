package com.app.velvilix.ui.apptransfer.qr

import androidx.lifecycle.Observer

/**
 * Wraps a function as a LiveData observer.
 */
internal class ObserverAdapter(
    val function: (Any?) -> Unit
) : Observer<Any?> {
  /**
   * The observed type is erased to Any?, so the callback must cast the value to what it expects.
   */
  override fun onChanged(value: Any?) = function(value)
}
