/*
 * Inflates the wrapped ViewStub on the first get() and caches the view, dropping the stub;
 * resolved() reports whether that inflation has happened.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub

class Stub<T>(viewStub: ViewStub) {
    private var viewStub: ViewStub? = viewStub
    private var view: T? = null

    fun get(): T {
        if (view == null) {
            view = viewStub!!.inflate() as T?
            viewStub = null
        }
        return view as T
    }

    fun resolved(): Boolean {
        return view != null
    }
}
