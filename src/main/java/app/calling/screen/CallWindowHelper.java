/*
 * Lets a WebrtcCallActivity show over the lock screen, always passing true; requires API 27.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

public final class CallWindowHelper {
    public static void showWhenLocked(WebrtcCallActivity webrtcCallActivity) {
        webrtcCallActivity.setShowWhenLocked(true);
    }
}
