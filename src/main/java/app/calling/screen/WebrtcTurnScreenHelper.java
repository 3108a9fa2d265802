/*
 * Passes the flag to setTurnScreenOn on a WebrtcCallActivity, unlike WebrtcTurnScreenOnHelper,
 * which always passes true.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

public final class WebrtcTurnScreenHelper {
    public static void applyTurnScreenOn(WebrtcCallActivity webrtcCallActivity, boolean turnScreenOn) {
        webrtcCallActivity.setTurnScreenOn(turnScreenOn);
    }
}
