/*
 * Chooses the view model factory for a lookup: the lazily resolved owner's default factory when it
 * offers one, else the fragment's own default factory.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ChannelViewModelsFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
     override fun invoke(): ViewModelProvider.Factory {
        val owner = this.ownerDelegate.value
        var factory: ViewModelProvider.Factory? = null
        // Owners that are not HasDefaultViewModelProviderFactory leave factory null, triggering
        // the fragment fallback.
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner.defaultViewModelProviderFactory
        }
        return if (factory != null) factory else this.fragment.defaultViewModelProviderFactory
    }
}
