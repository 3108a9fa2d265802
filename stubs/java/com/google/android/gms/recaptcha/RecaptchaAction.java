/*
 * Stand-in for play-services-recaptcha (com.google.android.gms.recaptcha), which the registry does not
 * serve: the user action a check is made for.
 */
package com.google.android.gms.recaptcha;

import android.os.Bundle;

public class RecaptchaAction {
    private final RecaptchaActionType action;

    public RecaptchaAction(RecaptchaActionType action, String customAction, Bundle additionalArgs,
            String verificationHistoryToken) {
        this.action = action;
    }

    public RecaptchaActionType getAction() {
        return action;
    }
}
