package profiledi;

import com.app.velvilix.ui.settings.fragment.profile.ProfilePhotoBottomSheetFragment;

/**
 * Entry point through which the component injects a ProfilePhotoBottomSheetFragment.
 */
public interface ProfilePhotoComponent {
    void injectProfilePhotoBottomSheetFragment(ProfilePhotoBottomSheetFragment profilePhotoBottomSheetFragment);
}
