package app.compat;

import android.app.ActivityOptions;

/**
 * Allows background activity starts for pending intents sent with these options.
 */
public final class ActivityOptionsHelper {

    /**
     * Returns the same options object with the allowed background-start mode set, so calls can be
     * chained.
     */
    public static ActivityOptions applyBackgroundStartMode(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
        );
    }
}
