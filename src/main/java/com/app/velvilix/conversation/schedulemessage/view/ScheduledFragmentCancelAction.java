/*
 * Wraps a cancel callback around a Fragment as a Function0. Id 0 cancels a
 * ScheduledMessagesFragment's schedule. Any other id marks a ConfirmPaymentFragment as CANCELLED.
 */
package com.app.velvilix.conversation.schedulemessage.view;

import androidx.fragment.app.Fragment;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduledFragmentCancelAction implements Function0 {

    public final int id;
    public final Fragment target;

    public ScheduledFragmentCancelAction(Fragment target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ScheduledMessagesFragment.cancelSchedule((ScheduledMessagesFragment) this.target);
            // Any nonzero id reaches this branch, so target must then be a ConfirmPaymentFragment,
            // or the cast throws ClassCastException.
            default:
                ConfirmPaymentFragment confirmPaymentFragment = (ConfirmPaymentFragment) this.target;
                // The pending text is set to CANCELLED first, and then requestPayment is called
                // with the same value.
                confirmPaymentFragment.setPendingText("CANCELLED");
                confirmPaymentFragment.requestPayment("CANCELLED");
                return Unit.INSTANCE;
        }
    }

}
