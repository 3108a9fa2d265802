/*
 * Passes the flag through to setTurnScreenOn on a JitsiMeetCallActivity; the platform method
 * requires API 27.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity;

public final class JitsiTurnScreenOnHelper {
    public static void applyTurnScreenOn(JitsiMeetCallActivity jitsiMeetCallActivity, boolean turnScreenOn) {
        jitsiMeetCallActivity.setTurnScreenOn(turnScreenOn);
    }
}
