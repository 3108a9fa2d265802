/*
 * Stand-in for play-services-recaptcha (com.google.android.gms.recaptcha), which the registry does not
 * serve: the handle of an initialized reCAPTCHA site key.
 */
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {
}
