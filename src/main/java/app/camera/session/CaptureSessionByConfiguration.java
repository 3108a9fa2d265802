/*
 * Creates a capture session from one platform SessionConfiguration rather than from separate
 * output lists, replacing the parent's output-based path, and rethrows camera access failures as
 * the compat exception.
 */
package app.camera.session;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import params.SessionConfigurationCompat;

public final class CaptureSessionByConfiguration extends CaptureSessionByOutputs {
    public CaptureSessionByConfiguration(CameraDevice device, HandlerHolder holder) {
        super(device, holder);
    }

    @Override
    public void createSession(SessionConfigurationCompat sessionConfig) throws CameraAccessExceptionCompat {
        // The cast assumes the compat wrapper holds a platform SessionConfiguration; anything else
        // fails with ClassCastException.
        SessionConfiguration configuration = (SessionConfiguration) sessionConfig.impl.getSessionConfiguration();
        // A null configuration stops here with NullPointerException before the device is used.
        configuration.getClass();
        try {
            this.device.createCaptureSession(configuration);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
