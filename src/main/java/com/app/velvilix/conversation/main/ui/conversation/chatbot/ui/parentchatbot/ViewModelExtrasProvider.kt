/*
 * Supplies creation extras for lazy view model creation. An explicit producer result wins, then
 * the owner's default extras if the owner has a default factory, otherwise empty extras.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
