/*
 * Always turns the screen-on flag to true for a WebrtcCallActivity; setTurnScreenOn requires API
 * 27.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

public final class WebrtcTurnScreenOnHelper {
    public static void applyTurnScreenOn(WebrtcCallActivity webrtcCallActivity) {
        webrtcCallActivity.setTurnScreenOn(true);
    }
}
