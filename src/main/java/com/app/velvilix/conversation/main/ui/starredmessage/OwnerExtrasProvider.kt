/*
 * Resolves creation extras for a lazily produced owner: the explicit producer first, then the
 * owner's default extras if it has them, else empty extras.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerExtrasProvider<T : Any>(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<T>
) : () -> CreationExtras {
    /**
     * The lazy owner is only forced when no producer was given.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (owner.value
            as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
    CreationExtras.Empty
}
