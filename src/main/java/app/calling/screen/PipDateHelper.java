package app.calling.screen;

import android.app.PictureInPictureParams;

import velvilix.Loader;

import java.time.LocalDateTime;

/**
 * Date parts, and the builder of the call screen's picture-in-picture parameters.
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

    /** A new builder of the call screen's picture-in-picture parameters. */
    public static PictureInPictureParams.Builder createBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
