package com.app.velvilix.conversation.schedulemessage.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved [ViewModelStoreOwner].
 */
class ScheduledMessagesFragmentViewModelsStore(val ownerDelegate: Lazy<Any>) : () -> ViewModelStore {
    /**
     * Reading the lazy value resolves the owner only when the store is first requested.
     */
    override operator fun invoke() = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
