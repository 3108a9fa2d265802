/*
 * Forwards the flag to setShowWhenLocked on a JitsiMeetCallActivity as given; the platform method
 * requires API 27.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity;

public final class JitsiShowWhenLockedHelper {
    public static void applyShowWhenLocked(JitsiMeetCallActivity jitsiMeetCallActivity, boolean showWhenLocked) {
        jitsiMeetCallActivity.setShowWhenLocked(showWhenLocked);
    }
}
