/*
 * Wraps a one-argument callback as a Function1. Id 0 forwards the argument as an Events value to
 * ScheduledMessagesFragment.handleEvent. Any other id stores the inverse of a Boolean argument in
 * a SplashActivity preference.
 */
package com.app.velvilix.conversation.schedulemessage.view;

import com.app.velvilix.conversation.main.ui.conversation.Events;
import com.app.velvilix.ui.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScheduledFragmentEventHandler implements Function1 {

    public final int id;
    public final Object target;

    public ScheduledFragmentEventHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return ScheduledMessagesFragment.handleEvent((ScheduledMessagesFragment) obj2, (Events) obj);
            default:
                // Unboxing throws NullPointerException when obj is null, and ClassCastException
                // when obj is not a Boolean.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = SplashActivity.launchCount;
                ((SplashActivity) obj2).getPreferenceManager().putBoolean2("chat_back_up_pending_status", !booleanValue);
                return Unit.INSTANCE;
        }
    }

}
