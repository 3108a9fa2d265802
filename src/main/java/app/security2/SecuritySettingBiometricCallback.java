package app.security2;

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

import velvilix.Loader;

import app.biometric.BiometricHelper;

/**
 * All five callback methods are native. The static initializer runs once, before the first
 * instance exists. Each instance is bound to one activity.
 */
public final class SecuritySettingBiometricCallback implements BiometricHelper.AuthenticationCallback {
    static {
        Loader.l(337403274);
    }

    public final SecuritySettingActivity activity;

    public SecuritySettingBiometricCallback(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void a(androidx.biometric.e_2.b_2 result);

    @Override
    public final native void b(int i, CharSequence charSequence);

    @Override
    public final native void c();

    @Override
    public final native void d();

    @Override
    public final native void e();
}
