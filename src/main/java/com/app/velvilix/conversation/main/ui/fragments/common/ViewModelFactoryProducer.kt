/*
 * Picks the view-model factory: the lazily resolved owner's default factory if it offers one,
 * otherwise the fragment's own default factory.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProducer(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		val owner = ownerDelegate.value
		// The let yields null for owners without a default factory, so the elvis operator falls
		// back to the fragment.
		return owner.let { delegate ->
			if (delegate is HasDefaultViewModelProviderFactory) {
				delegate.defaultViewModelProviderFactory
			} else {
				null
			}
		} ?: fragment.defaultViewModelProviderFactory
	}
}
