package app.groups.admin;

import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission;

public interface ManageAdminPermissionInjector {
    void inject(FragmentManageAdminPermission fragmentManageAdminPermission);
}
