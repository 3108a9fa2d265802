/*
 * Wraps an owner-producing lambda and calls it again on each invocation, without caching the
 * owner.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(
	private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
