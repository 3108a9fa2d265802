/*
 * Runnable that pairs a WebrtcCallActivity with one CallSession for its native run; both
 * references are final, and Loader.l runs at class initialization.
 */
package app.calling.screen;

import com.app.velvilix.conversation.main.calling.CallSession;
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import velvilix.Loader;

public final class CallSessionRunnable implements Runnable {
    public final WebrtcCallActivity activity;
    /**
     * Fixed at construction, so each instance always acts on the same session it was created with.
     */
    public final CallSession session;

    static {
        Loader.l(-731844300);
    }

    public CallSessionRunnable(WebrtcCallActivity webrtcCallActivity, CallSession callSession) {
        this.activity = webrtcCallActivity;
        this.session = callSession;
    }
    @Override
    public final native void run();
}
