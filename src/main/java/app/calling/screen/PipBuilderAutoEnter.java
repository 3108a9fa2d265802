/*
 * Turns on automatic picture-in-picture entry in the builder; setAutoEnterEnabled requires API 31.
 */
package app.calling.screen;

import android.app.PictureInPictureParams;

public final class PipBuilderAutoEnter {
    public static void enableAutoEnter(PictureInPictureParams.Builder builder) {
        builder.setAutoEnterEnabled(true);
    }
}
