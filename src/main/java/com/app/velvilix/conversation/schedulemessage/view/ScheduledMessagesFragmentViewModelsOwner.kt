package com.app.velvilix.conversation.schedulemessage.view

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] returned by the owner producer.
 */
class ScheduledMessagesFragmentViewModelsOwner(val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    /**
     * The cast fails with a ClassCastException if the producer returns anything that is not a
     * ViewModelStoreOwner.
     */
    override operator fun invoke() = ownerProducer() as ViewModelStoreOwner
}
