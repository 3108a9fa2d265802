package app.status.ui;

import com.app.velvilix.ui.settings.fragment.profile.status.SetStatusFragment;

public interface SetStatusFragmentComponent {
    void inject(SetStatusFragment setStatusFragment);
}
