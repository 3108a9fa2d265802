package app.security2;

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

/**
 * Function2 bound to one activity; invoke is native. The static block runs once, before the class
 * is first used.
 */
public final class SecuritySettingLambda implements Function2 {
    static {
        Loader.l(287213421);
    }

    public final SecuritySettingActivity activity;

    public SecuritySettingLambda(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native Object invoke(Object first, Object second);
}
