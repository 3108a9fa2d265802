/*
 * Forwards the flag to setInheritShowWhenLocked on a JitsiMeetCallActivity unchanged; the platform
 * method requires API 29.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity;

public final class JitsiInheritShowWhenLockedHelper {
    public static void applyInheritShowWhenLocked(JitsiMeetCallActivity jitsiMeetCallActivity, boolean inherit) {
        jitsiMeetCallActivity.setInheritShowWhenLocked(inherit);
    }
}
