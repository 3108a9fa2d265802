/*
 * Binds a WebrtcCallActivity to a Runnable with a native run; Loader.l runs in the static block,
 * ahead of any instance or call.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import velvilix.Loader;

public final class ActivityStartRunnable implements Runnable {
    public final WebrtcCallActivity activity;

    static {
        Loader.l(-154611736);
    }

    public ActivityStartRunnable(WebrtcCallActivity webrtcCallActivity) {
        this.activity = webrtcCallActivity;
    }
    @Override
    public final native void run();
}
