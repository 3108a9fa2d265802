package editprofile;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment;

public final class EditProfileUriCallback implements ActivityResultCallback {
    public final EditProfileFragment fragment;

    public EditProfileUriCallback(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    /**
     * The result must be a Uri or null, or the cast throws. A null result is ignored, so cropping
     * starts only when an actual URI arrives.
     */
    @Override
    public final void b(Object result) {
        Uri uri = (Uri) result;
        if (uri != null) {
            this.fragment.startImageCrop(uri);
        }
    }
}
