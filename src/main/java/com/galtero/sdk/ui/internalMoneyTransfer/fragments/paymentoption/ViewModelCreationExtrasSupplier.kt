/*
 * Forces the lazy value, which must be a ViewModelStoreOwner. It returns that owner's default
 * creation extras when the owner also implements HasDefaultViewModelProviderFactory, and
 * CreationExtras.Empty otherwise.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasSupplier(val lazyViewModel: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        val owner = (lazyViewModel.value as ViewModelStoreOwner)
        return if (owner is HasDefaultViewModelProviderFactory)
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
