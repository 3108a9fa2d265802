/*
 * ActivityResultCallback bound to one SecuritySettingActivity. onActivityResult is native, and
 * class initialization first calls Loader.l with a fixed argument.
 */
package app.security2;

import androidx.activity.result.ActivityResultCallback;
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

import velvilix.Loader;

public final class SecuritySettingCallback implements ActivityResultCallback {
    static {
        Loader.l(743645488);
    }

    public final SecuritySettingActivity activity;

    public SecuritySettingCallback(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onActivityResult(Object obj);
}
