package app.calling.screen;

import C2.B0_2;
import C2.c1_2;

import android.view.View;

import velvilix.Loader;

/**
 * Compat insets listener bound to one target; the insets are handled natively.
 */
public final class InsetsCompatListener implements C2.B_2 {
    public final c1_2 target;

    static {
        Loader.l(-1349115974);
    }

    public InsetsCompatListener(c1_2 insetsHolder) {
        this.target = insetsHolder;
    }
    @Override
    public final native B0_2 onApplyWindowInsets(View view, B0_2 windowInsetsCompat);
}
