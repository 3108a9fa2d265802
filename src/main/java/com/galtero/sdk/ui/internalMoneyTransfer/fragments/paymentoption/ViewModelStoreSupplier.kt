/*
 * Forces the lazy value, casts it to ViewModelStoreOwner and returns that owner's viewModelStore
 * on each call.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(val lazyViewModel: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        val owner = (lazyViewModel.value as ViewModelStoreOwner)
        return owner.viewModelStore
    }
}
