package settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.velvilix.ui.settings.activity.BaseSettingsActivity;

/**
 * Injects the settings screen once, as soon as its context becomes available.
 */
public final class SettingsContextListener implements OnContextAvailableListener {
    public final BaseSettingsActivity activity;

    public SettingsContextListener(BaseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag makes injection happen at most once even if the context becomes available
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ((SettingsInjector) activity.generatedComponent()).injectBaseSettingsActivity(activity);
        }
    }
}
