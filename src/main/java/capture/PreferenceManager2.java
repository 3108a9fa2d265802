package capture;

import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

/**
 * The image-capture node whose image-reader listeners R8 merged into PinLockResultCallback and
 * FingerprintResultCallback: the request being captured, where a fresh image or a capture error
 * goes, and the output that takes postview images.
 */
public interface PreferenceManager2 {
    /** The request being captured; null once it has completed or been aborted. */
    @Nullable
    CaptureRequest getPendingRequest();

    /** Where postview images go; null before the node is set up. */
    Output getBackupService();

    void handleImage(ImageProxy image);

    void dispatchError(AccountSelection error);

    interface CaptureRequest {
        int getRequestId();
    }

    interface Output {
        Consumer<ConfigurationChangeHandler> getImageConsumer();
    }
}
