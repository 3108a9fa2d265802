/*
 * Wraps the held PaymentOptionDialogFragment as a no-argument function that returns
 * requireDefaultViewModelFactory for it, looked up afresh on each call.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import app.bank.callbacks.requireDefaultViewModelFactory

class FragmentFactorySupplier(val fragment: PaymentOptionDialogFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireDefaultViewModelFactory()
    }
}
