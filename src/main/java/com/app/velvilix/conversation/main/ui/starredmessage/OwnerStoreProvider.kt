/*
 * Returns the view-model store of a lazily produced owner; the cast throws ClassCastException when
 * the owner is not a ViewModelStoreOwner.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProvider<T : Any>(private val owner: Lazy<T>) :
    () -> ViewModelStore {
    override fun invoke() = (owner.value as ViewModelStoreOwner).viewModelStore
}
