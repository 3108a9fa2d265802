/*
 * Returns the view model store of the owner held in a Lazy, so the owner is resolved only when the
 * store is first needed.
 */
package com.app.velvilix.ui.search.frag.searchall

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(ownerLazy: Lazy<*>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    @JvmField
    val ownerDelegate: Any = ownerLazy

    override fun invoke(): ViewModelStore {
        // The cast throws if the value is not a ViewModelStoreOwner.
        return ((ownerDelegate as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
    }
}
