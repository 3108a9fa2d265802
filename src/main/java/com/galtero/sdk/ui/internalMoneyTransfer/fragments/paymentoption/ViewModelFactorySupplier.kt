/*
 * Picks a ViewModel factory. The lazily resolved owner's default factory is used when the owner
 * implements HasDefaultViewModelProviderFactory. Any other owner falls back to the fragment's
 * Hilt-backed default factory, and the fragment must then cast to
 * Hilt_PaymentOptionDialogFragment.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(
    val fragment: PaymentOptionDialogFragment,
    val lazyViewModel: Lazy<*>
) : () -> Any {
    override fun invoke(): Any {
        val owner = (lazyViewModel.value as ViewModelStoreOwner)
        return (if (owner is HasDefaultViewModelProviderFactory)
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        else null) ?: (fragment as Hilt_PaymentOptionDialogFragment<*>).defaultViewModelProviderFactory
    }
}
