/*
 * View click listener bound to one SecuritySettingActivity. onClick is native, and Loader.l runs
 * with a fixed argument when the class initializes.
 */
package app.security2;

import android.view.View;

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

import velvilix.Loader;

public final class SecuritySettingClickListener implements View.OnClickListener {
    static {
        Loader.l(998528577);
    }

    public final SecuritySettingActivity activity;

    public SecuritySettingClickListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(View view);
}
