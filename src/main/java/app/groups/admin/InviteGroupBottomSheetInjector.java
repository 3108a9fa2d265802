package app.groups.admin;

import com.app.velvilix.ui.groups.fragments.InviteGroupBottomSheetFragment;

/**
 * Hilt_InviteGroupBottomSheetFragment.onAttach casts its generated component to this type before
 * injecting.
 */
public interface InviteGroupBottomSheetInjector {
    void inject(InviteGroupBottomSheetFragment fragment);
}
