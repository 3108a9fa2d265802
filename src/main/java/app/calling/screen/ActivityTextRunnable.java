/*
 * Runnable carrying a WebrtcCallActivity and a String, both fixed at construction, for its native
 * run; Loader.l runs when the class initializes.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import velvilix.Loader;

public final class ActivityTextRunnable implements Runnable {
    public final WebrtcCallActivity activity;
    /**
     * Stored as given; the constructor does no null or empty check.
     */
    public final String text;

    static {
        Loader.l(1451558892);
    }

    public ActivityTextRunnable(WebrtcCallActivity webrtcCallActivity, String str) {
        this.activity = webrtcCallActivity;
        this.text = str;
    }
    @Override
    public final native void run();
}
