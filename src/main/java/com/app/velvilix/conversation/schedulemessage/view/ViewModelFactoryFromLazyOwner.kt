/*
 * Picks a view model factory from a lazily resolved owner, using its default factory when it has
 * one and the fragment's default factory otherwise.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryFromLazyOwner(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the Lazy, so the owner must be obtainable whenever the factory is
        // requested.
        val unboxedOwner = owner.value
        return if (unboxedOwner is HasDefaultViewModelProviderFactory) {
            unboxedOwner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
