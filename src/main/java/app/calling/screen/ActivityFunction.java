/*
 * Adapts a WebrtcCallActivity into a Kotlin one-argument function whose native invoke takes and
 * returns untyped Objects; Loader.l runs once at class initialization.
 */
package app.calling.screen;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ActivityFunction implements Function1 {
    public final WebrtcCallActivity activity;

    static {
        Loader.l(1826074195);
    }

    public ActivityFunction(WebrtcCallActivity webrtcCallActivity) {
        this.activity = webrtcCallActivity;
    }
    @Override
    public final native Object invoke(Object obj);
}
