/*
 * Injects a WebrtcCallActivity through its generated component the first time its context becomes
 * available, and does nothing on later callbacks.
 */
package app.calling.screen;

import android.content.Context;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WebrtcContextListener implements OnContextAvailableListener {
    public final WebrtcCallActivity activity;
    public WebrtcContextListener(WebrtcCallActivity webrtcCallActivity) {
        this.activity = webrtcCallActivity;
    }
    @Override
    public final void onContextAvailable(Context context) {
        WebrtcCallActivity webrtcCallActivity = this.activity;
        // The flag is set before inject runs, so a repeat callback is skipped even if that
        // injection throws; a component not implementing WebrtcActivityInjector fails the cast.
        if (!webrtcCallActivity.injected) {
            webrtcCallActivity.injected = true;
            ((WebrtcActivityInjector) webrtcCallActivity.generatedComponent()).inject(webrtcCallActivity);
        }
    }
}
