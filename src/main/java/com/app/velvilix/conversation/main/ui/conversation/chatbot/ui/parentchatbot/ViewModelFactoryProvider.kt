/*
 * Picks the view model factory. It uses the owner's default factory when the owner offers one,
 * otherwise the fragment's own default factory. Reading ownerProducer.value resolves the lazy
 * owner on the first call.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    val fragment: Fragment,
    val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
