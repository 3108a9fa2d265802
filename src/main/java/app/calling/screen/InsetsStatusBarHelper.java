/*
 * Tells whether status bars are visible in the given insets; WindowInsets.Type requires API 30.
 */
package app.calling.screen;

import android.view.WindowInsets;

public final class InsetsStatusBarHelper {
    public static boolean isStatusBarVisible(WindowInsets windowInsets) {
        return windowInsets.isVisible(WindowInsets.Type.statusBars());
    }
}
