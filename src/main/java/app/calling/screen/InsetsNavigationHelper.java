/*
 * Tells whether navigation bars are visible in the given insets; WindowInsets.Type requires API
 * 30.
 */
package app.calling.screen;

import android.view.WindowInsets;

public final class InsetsNavigationHelper {
    public static boolean isNavigationBarVisible(WindowInsets windowInsets) {
        return windowInsets.isVisible(WindowInsets.Type.navigationBars());
    }
}
