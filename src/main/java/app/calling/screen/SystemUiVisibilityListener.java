/*
 * Holds a View for system UI visibility changes, which a native callback handles with the flags
 * int; Loader.l runs at class initialization.
 */
package app.calling.screen;

import android.view.View;

import velvilix.Loader;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    static {
        Loader.l(437250610);
    }

    public SystemUiVisibilityListener(View view) {
        this.view = view;
    }
    @Override
    public final native void onSystemUiVisibilityChange(int i);
}
