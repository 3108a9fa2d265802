package app.creategroup;

import com.app.velvilix.ui.groups.fragments.creategroup.CreateGroupFragment;

public interface CreateGroupInjector {
    void inject(CreateGroupFragment createGroupFragment);
}
