/*
 * Declares storing, replacing, looking up and clearing bitmap references keyed by frame number,
 * plus two lookups that take no frame number.
 */
package gif.frames;

import android.graphics.Bitmap;
import com.facebook.common.references.CloseableReference;

public interface FrameCache {
    void storeFrame(int frameNumber, CloseableReference closeableReference);

    CloseableReference getFallbackFrame();

    void replaceFrame(int frameNumber, CloseableReference closeableReference);

    void clear();

    CloseableReference getNearestFrame();

    CloseableReference<Bitmap> getFrame(int frameNumber);

    boolean containsFrame(int frameNumber);
}
