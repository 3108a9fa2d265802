/*
 * Starts the intent as a foreground service from the activity; startForegroundService needs API 26
 * or later.
 */
package settings;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class ForegroundServiceStarter {

    public static void startForegroundService(FragmentActivity activity, Intent intent) {
        activity.startForegroundService(intent);
    }

}
