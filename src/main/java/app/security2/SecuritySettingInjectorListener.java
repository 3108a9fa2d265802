/*
 * Runs injection for a SecuritySettingActivity when its context becomes available, casting the
 * activity's generated component to SecuritySettingInjector.
 */
package app.security2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

public final class SecuritySettingInjectorListener
        implements OnContextAvailableListener {

    public final SecuritySettingActivity activity;

    public SecuritySettingInjectorListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        if (activity.injected) {
            return;
        }

        // The flag is set before inject is called, so a repeated callback, or one that arrives
        // during injection, returns early.
        activity.injected = true;

        SecuritySettingInjector injector =
                (SecuritySettingInjector) activity.generatedComponent();

        injector.inject(activity);
    }
}
