package app.groupmedia;

import com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia.GroupMediaFragment;

public interface GroupMediaFragmentInjector {
    void inject(GroupMediaFragment groupMediaFragment);
}
