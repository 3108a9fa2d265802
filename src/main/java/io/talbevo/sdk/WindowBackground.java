package io.talbevo.sdk;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class WindowBackground {
    /**
     * Sets the window background to a plain color.
     *
     * @param color  color to be used for the background
     * @param window window reference instance
     */
    public static void setWindowBackgroundColor(int color, Window window) {
        // A new ColorDrawable is set on each call, which replaces any earlier background.
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
