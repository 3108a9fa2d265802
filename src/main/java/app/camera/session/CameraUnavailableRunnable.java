/*
 * Defers a camera-unavailable notification: when run, it hands the stored camera id to the owner's
 * callback.
 */
package app.camera.session;

public final class CameraUnavailableRunnable implements Runnable {
    public final SearchUiState.Owner owner;
    public final String cameraId;

    public CameraUnavailableRunnable(SearchUiState.Owner owner, String cameraId) {
        this.owner = owner;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        owner.callback.onCameraUnavailable(cameraId);
    }
}
