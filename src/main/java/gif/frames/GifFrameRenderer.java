/*
 * Draws one animation frame onto a Canvas by trying sources in a fixed chain. It first tries the
 * cached reference for that frame number, then the reference from getNearestFrame rendered for
 * that number, then a new bitmap from bitmapPool rendered for that number, and last the cache's
 * fallback frame. drawFrame paints whichever source succeeds, scaled into clipBounds when set, and
 * writes every non-fallback reference back into frameCache. renderFrame passes each reference it
 * obtained to zi.a_2.k before trying the next source. The bitmap size comes from updateDimensions.
 */
package gif.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.facebook.common.references.CloseableReference;

public final class GifFrameRenderer implements Ui.a_2 {
    public final FrameCache frameCache;
    public final kj.b_2 bitmapPool;
    public final Yi.b_2 renderer;
    public final Yi.a_2 frameLoader;
    public final Paint paint;
    public final Bitmap.Config config;
    public final Xi.a_2 frameInfo;
    public final Xi.b_2 frameBitmapPool;
    /**
     * Null means frames are drawn unscaled at the canvas origin. When it is set, updateDimensions
     * uses its size for any dimension the renderer reports as -1.
     */
    public Rect clipBounds;
    /**
     * Size of the bitmaps allocated for source type 2. It stays -1 when neither the renderer nor
     * clipBounds gives a size.
     */
    public int frameHeight;
    public int frameWidth;

    public GifFrameRenderer(kj.b_2 bitmapPool, FrameCache frameCache, Yi.a_2 frameLoader, Yi.b_2 frameRenderer, Xi.b_2 frameBitmapPool, Xi.a_2 frameInfo) {
        this.config = Bitmap.Config.ARGB_8888;
        this.bitmapPool = bitmapPool;
        this.frameCache = frameCache;
        this.frameLoader = frameLoader;
        this.renderer = frameRenderer;
        this.frameBitmapPool = frameBitmapPool;
        this.frameInfo = frameInfo;
        Paint paint = new Paint(6);
        this.paint = paint;
        // Runs after renderer is assigned because it reads from it. clipBounds is still null here,
        // so a dimension the renderer reports as -1 stays -1.
        updateDimensions();
    }

    @Override
    public final int a() {
        return this.frameLoader.a();
    }

    @Override
    public final int b() {
        return this.frameLoader.b();
    }

    @Override
    public final int c(int i) {
        return this.frameLoader.c(i);
    }

    public final void clearCache() {
        this.frameCache.clear();
    }

    /**
     * Returns false without drawing when zi.a_2.o returns false for the reference, which sends
     * renderFrame on to the next source. The last argument is the source type. Every type except
     * 3, the fallback, is stored under frame number i.
     */
    public final boolean drawFrame(int i, CloseableReference<Bitmap> closeableReference, Canvas canvas, int i2) {
        if (!zi.a_2.o(closeableReference)) {
            return false;
        }
        Rect clipBounds = this.clipBounds;
        Paint paint = this.paint;
        if (clipBounds == null) {
            canvas.drawBitmap(closeableReference.m(), 0.0f, 0.0f, paint);
        } else {
            canvas.drawBitmap(closeableReference.m(), (Rect) null, this.clipBounds, paint);
        }
        if (i2 != 3) {
            this.frameCache.storeFrame(i, closeableReference);
        }
        return true;
    }

    /**
     * Draws the frame using the given source type (0 cached, 1 reused, 2 newly created, 3 fallback)
     * and falls back to the next source type when drawing fails.
     */
    public final boolean renderFrame(Canvas canvas, int frameNumber, int frameType) {
        // Holds the source tried after type 0 fails. Each later branch overwrites it, and -1 marks
        // the fallback as the end of the chain.
        int nextFrameType = 1;
        FrameCache frameCache = this.frameCache;
        CloseableReference frameReference = null;
        boolean drawn;
        try {
            if (frameType == 0) {
                frameReference = frameCache.getFrame(frameNumber);
                drawn = drawFrame(frameNumber, frameReference, canvas, 0);
            } else {
                Yi.b_2 frameRenderer = this.renderer;
                if (frameType == 1) {
                    frameReference = frameCache.getNearestFrame();
                    boolean rendered;
                    if (!zi.a_2.o(frameReference)) {
                        rendered = false;
                    } else {
                        Bitmap bitmap = (Bitmap) frameReference.m();
                        try {
                            // An IllegalStateException here is logged and counts as failure. A
                            // failed attempt is released right away, and the draw is skipped.
                            frameRenderer.c.d(bitmap, frameNumber);
                            rendered = true;
                        } catch (IllegalStateException e) {
                            if (wi.a_2.a.a(6)) {
                                wi.b_2.c(6, Yi.b_2.class.getSimpleName(),
                                        "Rendering of frame unsuccessful. Frame number: " + frameNumber, e);
                            }
                            rendered = false;
                        }
                        if (!rendered) {
                            zi.a_2.k(frameReference);
                        }
                    }
                    drawn = rendered && drawFrame(frameNumber, frameReference, canvas, 1);
                    nextFrameType = 2;
                } else if (frameType == 2) {
                    try {
                        // An exception during allocation ends renderFrame with false at once, so
                        // the fallback type 3 is never tried on this path.
                        frameReference = this.bitmapPool.a(this.frameWidth, this.frameHeight, this.config);
                    } catch (RuntimeException e) {
                        wi.a_2.q(GifFrameRenderer.class, "Failed to create frame bitmap", e);
                        return false;
                    }
                    boolean rendered;
                    if (!zi.a_2.o(frameReference)) {
                        rendered = false;
                    } else {
                        Bitmap bitmap = (Bitmap) frameReference.m();
                        try {
                            frameRenderer.c.d(bitmap, frameNumber);
                            rendered = true;
                        } catch (IllegalStateException e) {
                            if (wi.a_2.a.a(6)) {
                                wi.b_2.c(6, Yi.b_2.class.getSimpleName(),
                                        "Rendering of frame unsuccessful. Frame number: " + frameNumber, e);
                            }
                            rendered = false;
                        }
                        if (!rendered) {
                            zi.a_2.k(frameReference);
                        }
                    }
                    drawn = rendered && drawFrame(frameNumber, frameReference, canvas, 2);
                    nextFrameType = 3;
                } else if (frameType == 3) {
                    frameReference = frameCache.getFallbackFrame();
                    drawn = drawFrame(frameNumber, frameReference, canvas, 3);
                    nextFrameType = -1;
                } else {
                    return false;
                }
            }
        } catch (Throwable th) {
            zi.a_2.k(frameReference);
            throw th;
        }
        zi.a_2.k(frameReference);
        // A failed draw recurses into the next source. A type 0 call that fails tries 1, then 2,
        // then 3, so the recursion is at most four calls deep.
        return !drawn && nextFrameType != -1 ? renderFrame(canvas, frameNumber, nextFrameType) : drawn;
    }

    /**
     * Replaces each -1 from the renderer with the size of clipBounds, or leaves -1 when clipBounds
     * is null. For example, a width of -1 with 200×100 clip bounds gives frameWidth 200. The size
     * is not recomputed when clipBounds later changes unless this is called again.
     */
    public final void updateDimensions() {
        Yi.b_2 frameRenderer = renderer;
        this.frameWidth = ((hj.a_2)frameRenderer.b).c.getWidth();
        if (this.frameWidth == -1) {
            Rect clipBounds = this.clipBounds;
            this.frameWidth = clipBounds == null ? -1 : clipBounds.width();
        }
        this.frameHeight = ((hj.a_2)frameRenderer.b).c.getHeight();
        if (this.frameHeight == -1) {
            Rect clipBounds = this.clipBounds;
            this.frameHeight = clipBounds == null ? -1 : clipBounds.height();
        }
    }
}
