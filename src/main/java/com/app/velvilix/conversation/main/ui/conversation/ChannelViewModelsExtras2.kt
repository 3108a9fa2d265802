/*
 * Yields creation extras for a view model lookup: a set producer's non-null extras win, otherwise
 * the lazily resolved owner's default extras apply.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChannelViewModelsExtras2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) return extras
        }

        // Accessing value forces the Lazy; an owner without default extras falls through to
        // CreationExtras.Empty.
        val owner = this.ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return if (owner != null) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
