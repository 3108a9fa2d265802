/*
 * Returns the view model store of the lazily resolved owner, which resolves the owner on the first
 * call.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.value.viewModelStore
    }

}
