/*
 * One-method contract that SecuritySettingInjectorListener calls on the activity's generated
 * component.
 */
package app.security2;

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

public interface SecuritySettingInjector {

    void inject(
            SecuritySettingActivity activity);
}
