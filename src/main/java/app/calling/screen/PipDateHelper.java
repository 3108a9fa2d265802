package app.calling.screen;

import android.app.PictureInPictureParams;

import velvilix.Loader;

import java.time.LocalDateTime;

/**
 * The builder factory is native and is loaded in the static block.
 */
public final class PipDateHelper {
    static {
        Loader.l(338468561);
    }

    /**
     * Returns the day of the month, from 1 to 31.
     */
    public static int dayOfMonth(LocalDateTime localDateTime) {
        return localDateTime.getDayOfMonth();
    }

    public static native PictureInPictureParams.Builder createBuilder();
}
