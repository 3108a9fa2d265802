/*
 * Turns an owner producer into a ViewModelStoreOwner producer, calling it on each invoke; the cast
 * throws when the result is not a ViewModelStoreOwner.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider<T : Any>(private val ownerProducer: () -> T) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
