package app.avatar3;

import com.app.velvilix.ui.settings.fragment.profile.avatar.view.fragment.AvatarListBottomSheetFragment;

public interface AvatarListBottomSheetFragmentComponent {
    void inject(AvatarListBottomSheetFragment avatarListBottomSheetFragment);
}
