/*
 * Completion listener for PixelCopy. It maps the copy result to either the destination bitmap or
 * null, and hands that to a Kotlin callback. It then shuts down the HandlerThread used for the
 * copy.
 */
package app.calling.video;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.view.PixelCopy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Delivers the copied bitmap, or null when the copy failed, then stops the copy thread.
 */
public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final Function1<Bitmap, Unit> callback;
    /**
     * Destination bitmap the copy wrote into; only handed out when the result is
     * PixelCopy.SUCCESS.
     */
    public final Bitmap bitmap;
    public final HandlerThread handlerThread;

    public PixelCopyCallback(
            Function1<Bitmap, Unit> callback,
            Bitmap bitmap,
            HandlerThread handlerThread) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.handlerThread = handlerThread;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback.invoke(bitmap);
        } else {
            callback.invoke(null);
        }
        // Quitting after the callback keeps the thread alive while it runs. quitSafely still lets
        // already queued messages finish before the looper stops.
        handlerThread.quitSafely();
    }
}
