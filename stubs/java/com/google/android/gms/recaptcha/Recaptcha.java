/*
 * Stand-in for play-services-recaptcha (com.google.android.gms.recaptcha), which the registry does not
 * serve: the entry point; its client has no reCAPTCHA service, so every check fails.
 */
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {
    private Recaptcha() {}

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }
}
