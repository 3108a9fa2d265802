/*
 * Zero-argument function holding a SecuritySettingActivity and its
 * SecuritySettingBiometricCallback. invoke is native, and Loader.l runs with a fixed argument when
 * the class initializes.
 */
package app.security2;

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class SecuritySettingSupplier implements Function0 {
    static {
        Loader.l(1692748325);
    }

    public final SecuritySettingActivity activity;
    public final SecuritySettingBiometricCallback callback;

    public SecuritySettingSupplier(SecuritySettingActivity activity, SecuritySettingBiometricCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final native Object invoke();
}
