/*
 * Activity-result callback for the setup screen, whose handling is native. Its body is loaded when
 * the class initializes, before any result is delivered.
 */
package app.paypassword.flow;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

import velvilix.Loader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SetupPinResultListener implements ActivityResultCallback<ActivityResult> {
    public final SetupPaymentPasswordActivity activity;

    static {
        // Runs on class load, ahead of any onActivityResult call.
        Loader.l(-717599871);
    }

    public SetupPinResultListener(SetupPaymentPasswordActivity setupPaymentPasswordActivity) {
        this.activity = setupPaymentPasswordActivity;
    }

    @Override // result.ActivityResultCallback
    public final native void onActivityResult(ActivityResult result);
}
