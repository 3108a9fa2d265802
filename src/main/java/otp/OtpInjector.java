package otp;

import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity;

public interface OtpInjector {
    void injectEnterOtpActivity(EnterOtpActivity activity);
}
