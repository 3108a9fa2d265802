package com.app.velvilix.conversation.main.utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.app.velvilix.R;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    /**
     * Allow specify status bar color with alpha
     *
     * @param statusColor status bar color
     * @param alpha       alpha of black [0, 255]
     * @return opaque color darkened by the given alpha
     */
    private static int calculateStatusColor(@ColorInt int statusColor, int alpha) {
        // Zero alpha returns the input untouched, keeping its own alpha channel; any other value
        // yields a fully opaque color.
        if (alpha == 0) {
            return statusColor;
        }
        // Each RGB channel is scaled by (1 - alpha/255) and rounded half up, e.g. alpha 51 gives
        // factor 0.8, so channel 255 becomes 204.
        float a = 1.0F - (float) alpha / 255.0F;
        int colorComponent1 = statusColor >> 16 & 255;
        int colorComponent2 = statusColor >> 8 & 255;
        int colorComponent3 = statusColor & 255;
        colorComponent1 = (int) ((double) ((float) colorComponent1 * a) + 0.5D);
        colorComponent2 = (int) ((double) ((float) colorComponent2 * a) + 0.5D);
        colorComponent3 = (int) ((double) ((float) colorComponent3 * a) + 0.5D);
        return colorComponent1 << 16 | 0xFF000000 | colorComponent2 << 8 | colorComponent3;
    }

    /**
     * Uses darkening alpha 0, so the default color is applied exactly as resolved.
     */
    public static void resetStatusBarColor(Activity activity) {
        setColorNoTranslucent(activity, ContextCompat.getColor(activity, R.color.status_bar_default_color));
    }

    /**
     * Set status bar color
     *
     * @param activity    target activity
     * @param color       status bar color
     * @param statusAlpha alpha of black [0, 255]
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusAlpha) {
        // Sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clears FLAG_TRANSLUCENT_STATUS;
        // setStatusBarColor has no visible effect unless both hold.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(calculateStatusColor(color, statusAlpha));
    }

    /**
     * set status bar color without status bar shadow
     *
     * @param activity target activity
     * @param color    status bar color
     */
    public static void setColorNoTranslucent(Activity activity, @ColorInt int color) {
        setColor(activity, color, 0);
    }
}
