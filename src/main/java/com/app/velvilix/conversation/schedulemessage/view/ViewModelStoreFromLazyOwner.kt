/*
 * Supplies the ViewModelStore of a lazily resolved owner and reads the Lazy only when the store is
 * requested.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromLazyOwner(
        private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
            owner.value.viewModelStore
}
