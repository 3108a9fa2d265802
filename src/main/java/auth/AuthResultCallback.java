package auth;

import com.galtero.sdk.ui.authentication.AuthorizeNewDeviceActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callback of AuthorizeNewDeviceActivity's launcher. Like the activity's own
 * members and the result callbacks of the tree's other native screens (SetupPinResultListener,
 * FaceSessionHandler), its handling lived in the native library, which the tree does not hold.
 */
public final class AuthResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AuthorizeNewDeviceActivity activity;

    public AuthResultCallback(AuthorizeNewDeviceActivity authorizeNewDeviceActivity) {
        this.activity = authorizeNewDeviceActivity;
    }

    @Override
    public final native void onActivityResult(ActivityResult result);
}
