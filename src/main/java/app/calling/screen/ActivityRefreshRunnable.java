/*
 * Carries a WebrtcCallActivity into a native run for posting to a handler or executor; Loader.l
 * runs when the class is first initialized.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import velvilix.Loader;

public final class ActivityRefreshRunnable implements Runnable {
    public final WebrtcCallActivity activity;

    static {
        Loader.l(-187710893);
    }

    public ActivityRefreshRunnable(WebrtcCallActivity webrtcCallActivity) {
        this.activity = webrtcCallActivity;
    }
    @Override
    public final native void run();
}
