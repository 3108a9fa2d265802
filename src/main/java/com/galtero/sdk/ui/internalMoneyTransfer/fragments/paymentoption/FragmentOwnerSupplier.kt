/*
 * Function object that hands back the held fragment itself, typed only as Any.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

class FragmentOwnerSupplier(val fragment: PaymentOptionDialogFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
