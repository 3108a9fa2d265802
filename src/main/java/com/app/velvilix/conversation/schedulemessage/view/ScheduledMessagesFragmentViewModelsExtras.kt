/*
 * Resolves the CreationExtras used for ViewModel creation and reads the owner lazily through
 * ownerDelegate, so the owner is not touched while a producer supplies extras.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] from the extras producer, falling back to the
 * owner's default extras or [CreationExtras.Empty].
 */
class ScheduledMessagesFragmentViewModelsExtras(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<Any>,
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // This point is reached when there is no producer or when the producer returns null. The
        // cast throws if the owner is not a ViewModelStoreOwner. Only owners that have a default
        // factory contribute their own extras.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
