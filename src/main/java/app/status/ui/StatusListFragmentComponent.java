package app.status.ui;

import com.app.velvilix.ui.settings.fragment.profile.status.StatusListFragment;

public interface StatusListFragmentComponent {
    void inject(StatusListFragment statusListFragment);
}
