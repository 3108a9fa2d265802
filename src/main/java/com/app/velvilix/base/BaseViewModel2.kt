package com.app.velvilix.base

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the navigator weakly, like BaseViewModel, so a ViewModel never keeps a destroyed screen
 * alive; the navigator can also be set by assignment.
 */
abstract class BaseViewModel2<N> : ViewModel() {
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    private var mNavigator: WeakReference<N>? = null

    fun setNavigator(navigator: N) {
        mNavigator = WeakReference(navigator)
    }

    /**
     * Null once the navigator has been collected or if none was set.
     */
    var navigator: N?
        get() = mNavigator?.get()
        @JvmName("assignNavigator")
        set(value) {
            mNavigator = value?.let { WeakReference(it) }
        }
}
