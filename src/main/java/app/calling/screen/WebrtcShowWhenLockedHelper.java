/*
 * Passes the flag to setShowWhenLocked on a WebrtcCallActivity as given; the platform method
 * requires API 27.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

public final class WebrtcShowWhenLockedHelper {
    public static void applyShowWhenLocked(WebrtcCallActivity webrtcCallActivity, boolean showWhenLocked) {
        webrtcCallActivity.setShowWhenLocked(showWhenLocked);
    }
}
