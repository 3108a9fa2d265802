/*
 * Forwards a bitmap to the fragment's blurAvatar, paired with the path given at construction.
 */
package app.calling.video;

import android.graphics.Bitmap;

import com.app.velvilix.ui.calling.video.VideoCallFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a non-null bitmap on to the fragment.
 */
public final class BitmapDisplayCallback implements Function1<Bitmap, Unit> {

    public final VideoCallFragment fragment;
    public final String filePath;

    public BitmapDisplayCallback(VideoCallFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        // A null bitmap is dropped without any call, so the fragment is left unchanged for that
        // result.
        if (bitmap != null) {
            fragment.blurAvatar(filePath, bitmap);
        }
        return Unit.INSTANCE;
    }
}
