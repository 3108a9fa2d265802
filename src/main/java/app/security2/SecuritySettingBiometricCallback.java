/*
 * Relays BiometricHelper authentication outcomes (success, error, failure, lockout and cancel) for
 * one SecuritySettingActivity. Every callback is a native method, and the static initializer calls
 * Loader.l with a fixed argument when the class is first initialized, before any instance exists.
 */
package app.security2;

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

import velvilix.Loader;

import app.biometric.BiometricHelper;

public final class SecuritySettingBiometricCallback implements BiometricHelper.AuthCallback {
    static {
        Loader.l(337403274);
    }

    public final SecuritySettingActivity activity;

    public SecuritySettingBiometricCallback(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onSucceeded(androidx.biometric.BiometricPrompt.AuthenticationResult result);

    @Override
    public final native void onError(int i, CharSequence charSequence);

    @Override
    public final native void onFailed();

    @Override
    public final native void onLockedOut();

    @Override
    public final native void onCancelled();
}
