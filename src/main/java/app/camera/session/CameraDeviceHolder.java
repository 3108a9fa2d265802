/*
 * Pairs a camera2 CameraDevice with the HandlerHolder whose Handler receives session callbacks,
 * giving subclasses both for session creation.
 */
package app.camera.session;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

public class CameraDeviceHolder implements CameraStateCallbacks.Listener {
    public final CameraDevice device;
    public final HandlerHolder holder;

    public CameraDeviceHolder(CameraDevice device, HandlerHolder holder) {
        // Throws NullPointerException at once on a null device; the holder is not checked here.
        device.getClass();
        this.device = device;
        this.holder = holder;
    }

    public static final class HandlerHolder {
        public final Handler handler;

        public HandlerHolder(Handler handler) {
            this.handler = handler;
        }
    }
}
