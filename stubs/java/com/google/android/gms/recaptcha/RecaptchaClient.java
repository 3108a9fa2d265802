/*
 * Stand-in for play-services-recaptcha (com.google.android.gms.recaptcha), which the registry does not
 * serve: the client; execute() answers with a failed task (no reCAPTCHA service here).
 */
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecaptchaClient {
    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA is not available in this build"));
    }
}
