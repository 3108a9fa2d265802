/*
 * Injects a JitsiCallBaseActivity once, when its context becomes available, using the activity's
 * injected flag to skip any later callbacks.
 */
package app.calling.screen;

import android.content.Context;

import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final JitsiCallBaseActivity activity;
    public ActivityContextListener(JitsiCallBaseActivity jitsiCallBaseActivity) {
        this.activity = jitsiCallBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        JitsiCallBaseActivity jitsiCallBaseActivity = activity;
        // The flag is set before the component is fetched, so a repeat callback returns at once
        // even if the first fetch threw.
        if (!jitsiCallBaseActivity.injected) {
            jitsiCallBaseActivity.injected = true;
            JitsiActivityInjector injector = (JitsiActivityInjector) jitsiCallBaseActivity.generatedComponent();
            // Throws ClassCastException unless the activity is a JitsiMeetCallActivity; the cast
            // above likewise requires the component to implement JitsiActivityInjector.
            JitsiMeetCallActivity jitsiMeetCallActivity = (JitsiMeetCallActivity) jitsiCallBaseActivity;
            injector.getClass();
        }
    }
}
