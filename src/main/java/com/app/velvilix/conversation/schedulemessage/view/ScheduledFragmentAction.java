/*
 * Wraps a no-argument callback as a Kotlin Function0, with kind choosing what invoke() does. Kind
 * 0 reloads a ScheduledMessagesFragment's messages. Kind 1 splits a ConfirmPaymentFragment's
 * payment using its fee. Any other kind sets a MutableState to true.
 */
package com.app.velvilix.conversation.schedulemessage.view;

import androidx.compose.runtime.MutableState;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment;

import app.confirmpayment.ConfirmRemittanceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduledFragmentAction implements Function0 {

    /**
     * kind picks the invoke() branch. target must have the type that branch casts to, or invoke()
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ScheduledFragmentAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScheduledMessagesFragment.loadMessages((ScheduledMessagesFragment) this.target);
            case 1:
                ConfirmPaymentFragment confirmPaymentFragment = (ConfirmPaymentFragment) this.target;
                ConfirmRemittanceViewModel paymentViewModel = confirmPaymentFragment.getPaymentViewModel();
                String fee = confirmPaymentFragment.getFormViewModel().getFee();
                // A null fee is replaced with an empty string before it reaches breakUpPayment.
                paymentViewModel.breakUpPayment(fee == null ? "" : fee);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 ends up here. For example, kind 2 or -1 sets the state to
            // true.
            default:
                ((MutableState) this.target).setValue(true);
                return Unit.INSTANCE;
        }
    }

}
