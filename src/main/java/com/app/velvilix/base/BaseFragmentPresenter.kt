package com.app.velvilix.base

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/**
 * A screen's presenter (FeedbackPresenter, UserSettingsPresenter): it holds its screen, the
 * navigator, weakly, so the ViewModel never keeps a destroyed screen alive.
 */
open class BaseFragmentPresenter<N> : ViewModel() {
    private var navigator: WeakReference<N>? = null

    fun setNavigator(navigator: N) {
        this.navigator = WeakReference(navigator)
    }

    /** Null once the screen has been collected, or if setNavigator was never called. */
    fun getNavigator(): N? = navigator?.get()
}
