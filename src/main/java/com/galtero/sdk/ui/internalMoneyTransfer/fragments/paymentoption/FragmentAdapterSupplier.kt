/*
 * Wraps the held PaymentOptionDialogFragment as a no-argument function that returns
 * requireDefaultCreationExtras for it, looked up afresh on each call.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import app.bank.callbacks.requireDefaultCreationExtras

class FragmentAdapterSupplier(val fragment: PaymentOptionDialogFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireDefaultCreationExtras()
    }
}
