package gif.frames;

import android.graphics.Bitmap;

/**
 * Cache of frame references keyed by frame number. GifFrameRenderer reads it for sources 0, 1 and
 * 3.
 */
public interface FrameCache {
    void storeFrame(int frameNumber, zi.a_2 closeableReference);

    zi.a_2 getFallbackFrame();

    void replaceFrame(int frameNumber, zi.a_2 closeableReference);

    void clear();

    zi.a_2 getNearestFrame();

    zi.a_2<Bitmap> getFrame(int frameNumber);

    boolean containsFrame(int frameNumber);
}
