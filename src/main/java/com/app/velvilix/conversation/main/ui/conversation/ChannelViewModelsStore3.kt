/*
 * Hands out the lazily resolved owner's view model store; reading value resolves the owner when
 * first needed.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChannelViewModelsStore3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.ownerDelegate.value.viewModelStore
    }
}
