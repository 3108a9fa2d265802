package app.paypassword.flow;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView;

import velvilix.Loader;

/**
 * Handles OTP entry completion for payment password setup.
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

    /** A complete entry goes to the screen as the PIN typed. */
    @Override // com.galtero.sdk.utils.customUtil.otpView.CustomOtpView.OtpListener
    public final void onPinEntered(CustomOtpView customOtpView) {
        activity.z1(customOtpView.getValue());
    }
}
