package editprofile;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment;

public final class EditProfileUriCallback implements ActivityResultCallback<Uri> {
    public final EditProfileFragment fragment;

    public EditProfileUriCallback(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    /**
     * A null result is ignored, so cropping
     * starts only when an actual URI arrives.
     */
    @Override
    public final void onActivityResult(Uri uri) {
        if (uri != null) {
            this.fragment.startImageCrop(uri);
        }
    }
}
