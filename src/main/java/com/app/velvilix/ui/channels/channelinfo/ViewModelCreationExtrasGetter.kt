/*
 * Supplies view-model creation extras from a lazily resolved owner. Reading the lazy value creates
 * the owner on first use.
 */
package com.app.velvilix.ui.channels.channelinfo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetter(
    private val owner: Lazy<Any?>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The cast throws if the owner is not a ViewModelStoreOwner. An owner without a default
        // factory falls back to empty extras.
        val store = owner.value as ViewModelStoreOwner
        return (store as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
