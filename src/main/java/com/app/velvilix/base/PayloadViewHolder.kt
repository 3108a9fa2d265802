/*
 * Base holder for rows updated by payloads. Here bindItem does nothing, and subclasses must
 * implement payloadChanged.
 */
package com.app.velvilix.base

import android.view.View

abstract class PayloadViewHolder<T>(bindingView: View) : BindingViewHolder<T>(bindingView) {
    abstract fun payloadChanged(change: Any, item: T)
    override fun bindItem(item: T) {

    }
    val bindPosition: Int
        get() = layoutPosition
}
