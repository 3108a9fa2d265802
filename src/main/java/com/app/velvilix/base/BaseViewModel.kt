/*
 * Base ViewModel that receives three injected coroutine dispatchers. It holds its navigator of
 * type N only through a WeakReference, so the view model does not keep that object reachable.
 */
package com.app.velvilix.base

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

abstract class BaseViewModel<N> : ViewModel()  {
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher
    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher

    private var mNavigator: WeakReference<N>? = null

    fun setNavigator(navigator: N?) {
        // Passing null clears the reference. The navigator getter returns null after that, or once
        // the referent has been collected.
        mNavigator = navigator?.let { WeakReference(it) }
    }


    val navigator: N?
        get() = mNavigator?.get()

}
