package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

/**
 * Injection entry point that WebrtcContextListener calls at most once per activity.
 */
public interface WebrtcActivityInjector {
    void inject(WebrtcCallActivity webrtcCallActivity);
}
