/*
 * Calls the supplied owner producer again on every invocation and keeps no result between calls.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
