/*
 * Supplies the CreationExtras for building a view model, preferring an explicit producer and
 * otherwise using the owner's defaults.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ChannelFragmentDefaultExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    /**
     * Tries the producer's result first, then the owner's default extras, and finally Empty; the
     * lazy owner is read only when there is no producer or it returns null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
