package profile.ui;

import com.galtero.sdk.ui.fragments.profile.ProfileFragment;

public interface ProfileFragmentComponent {
    void injectProfileFragment(ProfileFragment profileFragment);
}
