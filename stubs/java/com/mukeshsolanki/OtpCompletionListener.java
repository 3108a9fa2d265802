/*
 * Stand-in for the completion callback of the OtpView library (com.mukeshsolanki), which the registry
 * does not serve.
 */
package com.mukeshsolanki;

public interface OtpCompletionListener {
    void onOtpCompleted(String otp);
}
