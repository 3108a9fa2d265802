/*
 * Stand-in for play-services-recaptcha (com.google.android.gms.recaptcha), which the registry does not
 * serve: the kind of a protected action (e.g. "login").
 */
package com.google.android.gms.recaptcha;

public class RecaptchaActionType {
    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
