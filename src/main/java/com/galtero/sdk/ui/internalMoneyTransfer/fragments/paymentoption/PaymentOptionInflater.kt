/*
 * Inflates FragmentPaymentOptionDialogBinding with no parent and without attaching it, leaving the
 * placement of the root view to the caller.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import android.view.LayoutInflater
import databinding.FragmentPaymentOptionDialogBinding

class PaymentOptionInflater : (LayoutInflater) -> FragmentPaymentOptionDialogBinding {
    override fun invoke(inflater: LayoutInflater): FragmentPaymentOptionDialogBinding {
        return FragmentPaymentOptionDialogBinding.inflate(inflater, null, false)
    }

    companion object {
        /**
         * Shared instance, so callers need not create a new inflater function each time.
         */
        val INFLATER: PaymentOptionInflater = PaymentOptionInflater()
    }
}
