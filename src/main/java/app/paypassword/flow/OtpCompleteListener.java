package app.paypassword.flow;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView;

import velvilix.Loader;

/**
 * Handles OTP entry completion for payment password setup; the body is native.
 */
public final class OtpCompleteListener implements CustomOtpView.OtpListener {
    public final SetupPaymentPasswordActivity activity;

    static {
        // Registers the native callback before it can fire.
        Loader.l(-559170518);
    }

    public OtpCompleteListener(SetupPaymentPasswordActivity setupPaymentPasswordActivity) {
        this.activity = setupPaymentPasswordActivity;
    }

    @Override // com.galtero.sdk.utils.customUtil.otpView.CustomOtpView.OtpListener
    public final native void onPinEntered(CustomOtpView customOtpView);
}
