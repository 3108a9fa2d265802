/*
 * Produces view-model creation extras, preferring what an explicit producer returns and otherwise
 * asking a lazily resolved store owner.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(
	private val extrasProducer: (() -> CreationExtras)?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		val factoryPromise = extrasProducer?.invoke()
		if (factoryPromise != null) {
			return factoryPromise
		}
		// Reached only when no explicit extras exist, so the lazy owner is resolved only then;
		// owners without a default factory get empty extras.
		val owner = ownerDelegate.value
		return if (owner is HasDefaultViewModelProviderFactory) {
			owner.defaultViewModelCreationExtras
		} else {
			CreationExtras.Empty
		}
	}
}
