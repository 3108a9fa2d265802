package app.groups.admin;

import com.app.velvilix.ui.groups.fragments.ManageGroupPermissionFragment;

public interface ManageGroupPermissionInjector {
    void inject(ManageGroupPermissionFragment manageGroupPermissionFragment);
}
