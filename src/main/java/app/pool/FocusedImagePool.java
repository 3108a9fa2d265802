/*
 * Subclasses ObjectPool to screen camera ImageProxy frames by their CameraCaptureResult metadata
 * before they enter the pool; the base class still handles capacity, eviction and the closer.
 */
package app.pool;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.CameraCaptureResult;

import androidx.camera.core.internal.utils.RingBuffer;

import androidx.camera.core.internal.CameraCaptureResultImageInfo;

import androidx.camera.core.ImageInfo;

public final class FocusedImagePool extends ObjectPool<ImageProxy> {

    public FocusedImagePool(int capacity, RingBuffer.OnRemoveCallback<ImageProxy> closer) {
        super(capacity, closer);
    }

    /** Keeps only frames that are focused with converged exposure and white balance; others are closed. */
    @Override
    public final void release(ImageProxy item) {
        CameraCaptureResult cameraCaptureResult = null;
        ImageInfo tagBundle = item.getImageInfo();
        if (tagBundle instanceof CameraCaptureResultImageInfo) {
            cameraCaptureResult = ((CameraCaptureResultImageInfo) tagBundle).getCameraCaptureResult();
        }

        // A frame whose info is not a CameraCaptureResultImageInfo has no capture result and is
        // rejected.
        AfState afState = cameraCaptureResult == null ? null : cameraCaptureResult.getAfState();
        // Either locked or passive focus counts as focused. A null state, which comes from a
        // missing capture result, is false, and the short-circuit then stops that null result from
        // being dereferenced.
        boolean afFocused = afState == AfState.LOCKED_FOCUSED || afState == AfState.PASSIVE_FOCUSED;
        if (!afFocused || cameraCaptureResult.getAeState() != AeState.CONVERGED || cameraCaptureResult.getAwbState() != AwbState.CONVERGED) {
            closer.getClass();
            // A rejected frame is closed directly here rather than handed to the closer's
            // onRemove.
            item.close();
        } else {
            // An accepted frame may push out the oldest pooled one, which ObjectPool then passes
            // to the closer.
            super.release(item);
        }
    }

}
