/*
 * Returns the view-model store of the owner held by the Lazy delegate, reading its value on every
 * invocation.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
