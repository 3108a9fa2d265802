/*
 * Each invocation calls the wrapped producer again; no owner is cached by this class.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.ViewModelStoreOwner

class ChannelViewModelsOwner2(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke()
    }
}
