/*
 * Stand-in for play-services-recaptcha (com.google.android.gms.recaptcha), which the registry does not
 * serve: the result of a passed check: its token.
 */
package com.google.android.gms.recaptcha;

public class RecaptchaResultData {
    private final String token;

    public RecaptchaResultData(String token) {
        this.token = token;
    }

    public String getTokenResult() {
        return token;
    }
}
