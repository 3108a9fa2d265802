/*
 * Returns the store of the Lazy owner, putting off owner resolution until this is invoked.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOfLazy(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
