/*
 * Picks the view-model factory for a lazily produced owner: the owner's own default factory when
 * it implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class OwnerFactoryProvider<T : Any>(
    private val fragment: Fragment,
    private val owner: Lazy<T>
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
        fragment.defaultViewModelProviderFactory
}
