/*
 * Forwards the flag unchanged to setInheritShowWhenLocked on a WebrtcCallActivity; the platform
 * method requires API 29.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

public final class WebrtcInheritShowWhenLockedHelper {
    public static void applyInheritShowWhenLocked(WebrtcCallActivity webrtcCallActivity, boolean inherit) {
        webrtcCallActivity.setInheritShowWhenLocked(inherit);
    }
}
