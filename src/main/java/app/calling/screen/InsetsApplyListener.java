/*
 * Window-insets listener holding a c1_2 target; its native callback returns the insets the view
 * will use, and Loader.l runs at class initialization.
 */
package app.calling.screen;

import C2.c1_2;

import android.view.View;
import android.view.WindowInsets;

import velvilix.Loader;

public final class InsetsApplyListener implements View.OnApplyWindowInsetsListener {
    public final c1_2 target;

    static {
        Loader.l(-2071537024);
    }

    public InsetsApplyListener(c1_2 insetsHolder) {
        this.target = insetsHolder;
    }
    @Override
    public final native WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets);
}
