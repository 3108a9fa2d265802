package app.groups.admin;

import com.app.velvilix.ui.groups.fragments.InviteGroupBottomSheetFragment;

public interface InviteGroupBottomSheetInjector {
    void inject(InviteGroupBottomSheetFragment inviteGroupBottomSheetFragment);
}
