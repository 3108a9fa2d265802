/*
 * Wraps the held PaymentOptionDialogFragment as a no-argument function that returns
 * requireViewModelStore for it, looked up afresh on each call.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import app.bank.callbacks.requireViewModelStore

class FragmentArgumentSupplier(val fragment: PaymentOptionDialogFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireViewModelStore()
    }
}
