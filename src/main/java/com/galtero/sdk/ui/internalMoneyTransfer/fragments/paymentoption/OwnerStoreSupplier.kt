/*
 * Calls the owner supplier and casts its result to ViewModelStoreOwner; a result that is not an
 * owner throws ClassCastException.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreSupplier(val ownerSupplier: FragmentOwnerSupplier) : () -> Any {
    override fun invoke(): Any {
        return ownerSupplier.invoke() as ViewModelStoreOwner
    }
}
