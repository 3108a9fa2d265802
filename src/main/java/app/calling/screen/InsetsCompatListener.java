/*
 * Implements the C2.B_2 compat insets callback for a c1_2 target; the native method returns
 * WindowInsetsCompat, and Loader.l runs when the class initializes.
 */
package app.calling.screen;

import androidx.core.view.WindowInsetsCompat;
import C2.c1_2;

import android.view.View;

import velvilix.Loader;

public final class InsetsCompatListener implements C2.B_2 {
    public final c1_2 target;

    static {
        Loader.l(-1349115974);
    }

    public InsetsCompatListener(c1_2 insetsHolder) {
        this.target = insetsHolder;
    }
    @Override
    public final native WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat);
}
