/*
 * Declares one injection method that takes an EditProfileFragment and returns nothing.
 */
package editprofile;

import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment;

public interface EditProfileCallback {
    void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
